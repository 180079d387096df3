/*
 * Sends a car start or end location chosen in an H5 page to native code. subHandler keeps the call
 * and runs chooseCarCity. chooseCarCity reads the param as a JSCarCityEntity, wraps it in a
 * JSCarCityEvents, posts that on the default EventBus and closes the web activity.
 */
package com.beldarex.mixapp.jsplugin;

import android.util.Log;

import com.beldarex.mixapp.eventbusevent.JSCarCityEvents;
import com.beldarex.service.module.webapp.WebViewActivity;
import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.entity.base.H5CallTObject;
import com.beldarex.service.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IDestroyHandler;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;

import de.greenrobot.event.EventBus;

public class UseCarPlugin extends BaseWebappPlugin implements IDestroyHandler {
    private H5CallContent h5CallContent;

    /**
     * Installs a location-select listener with an empty callback, but only when the host is a
     * WebViewActivity.
     */
    public UseCarPlugin(IWebapp webapp) {
        super(webapp);
        if (webapp.getWebappActivity() instanceof WebViewActivity) {
            ((WebViewActivity) webapp.getWebappActivity()).setOnLocationSelectListener(new WebViewActivity.OnLocationSelectListener() {
                @Override
                public void onLocationSelect(boolean isSuccess) {

                }
            });
        }
    }

    @Override
    public void subHandler(H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);
        this.h5CallContent = h5CallContent;
        chooseCarCity(h5CallContent);
    }

    /**
     * Posting happens before finish, so subscribers on the posting thread receive the location
     * fields as text strings, exactly as the page sent them, before the page goes away.
     */
    private void chooseCarCity(H5CallContent h5CallContent) {

        H5CallTObject<JSCarCityEntity> h5CallContentObject = h5CallContent.getH5CallContentObject(JSCarCityEntity.class);
        JSCarCityEvents obj = new JSCarCityEvents(h5CallContentObject.param);
        EventBus.getDefault().post(obj);
        iWebapp.getWebappActivity().finish();
        Log.e("H5CallTObject", "H5CallTObject");

    }


    @Override
    public void onDestroy() {

    }
}
