/*
 * Sends a city chosen in an H5 page back to native code. When the page calls the plugin,
 * subHandler stores the call and hands it to chooseCity. chooseCity reads the call's param as a
 * TrainCityObj, posts a TrainCityEvents built from its type and name on the default EventBus, then
 * closes the activity that hosts the page.
 */
package com.beldarex.mixapp.jsplugin;

import android.util.Log;

import com.beldarex.entity.obj.TrainCityObj;
import com.beldarex.mixapp.eventbusevent.TrainCityEvents;
import com.beldarex.service.module.webapp.WebViewActivity;
import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.entity.base.H5CallTObject;
import com.beldarex.service.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IDestroyHandler;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;

import de.greenrobot.event.EventBus;

public class CityChoosePlugin extends BaseWebappPlugin implements IDestroyHandler {
    private H5CallContent h5CallContent;

    /**
     * Only when the host is a WebViewActivity, installs a location-select listener whose callback
     * does nothing; other hosts are left as they are.
     */
    public CityChoosePlugin(IWebapp webapp) {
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
        chooseCity(h5CallContent);
    }

    /**
     * Posting comes before finish, so subscribers that run on the posting thread get the choice
     * before the page closes; only type and name are passed on, not the whole param object.
     */
    private void chooseCity(H5CallContent h5CallContent) {

        H5CallTObject<TrainCityObj> h5CallContentObject = h5CallContent.getH5CallContentObject(TrainCityObj.class);
        EventBus.getDefault().post(new TrainCityEvents(h5CallContentObject.param.type, h5CallContentObject.param.name));
        iWebapp.getWebappActivity().finish();
        Log.e("H5CallTObject", "H5CallTObject");

    }


    @Override
    public void onDestroy() {

    }
}
