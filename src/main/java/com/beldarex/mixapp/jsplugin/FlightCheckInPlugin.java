/*
 * Returns a seat number from an H5 check-in page to the activity that started the page. The call's
 * param is read as a FlightCheckInObj, and its seatNo goes back as an activity result.
 */
package com.beldarex.mixapp.jsplugin;

import android.app.Activity;
import android.content.Intent;

import com.beldarex.entity.obj.FlightCheckInObj;
import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.entity.base.H5CallTObject;
import com.beldarex.service.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;

/**
 * 值机
 */
public class FlightCheckInPlugin extends BaseWebappPlugin {

    public FlightCheckInPlugin(IWebapp webapp) {
        super(webapp);
    }

    @Override
    public void subHandler(H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);
        getSiteNo(h5CallContent);
    }

    /**
     * setResult must run before finish so that the starter's onActivityResult receives RESULT_OK
     * with the seatNo extra; the same intent carries nothing else.
     */
    private void getSiteNo(H5CallContent h5CallContent) {
        H5CallTObject<FlightCheckInObj> h5CallContentObject = h5CallContent.getH5CallContentObject(FlightCheckInObj.class);
        Activity webAppView = iWebapp.getWebappActivity();
        Intent intent = new Intent();
        intent.putExtra("seatNo", h5CallContentObject.param.seatNo);
        webAppView.setResult(Activity.RESULT_OK, intent);
        webAppView.finish();
    }
}
