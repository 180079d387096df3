/*
 * Returns a hotel area picked in an H5 page to native code. Each call reaches subHandler, which
 * keeps it and runs chooseCircle. chooseCircle reads the param as a HotelCircleEntity, wraps it in
 * a HotelCircleEvents and posts that on the default EventBus, then finishes the activity that
 * shows the page.
 */
package com.beldarex.mixapp.jsplugin;

import android.util.Log;

import com.beldarex.mixapp.entity.HotelCircleEntity;
import com.beldarex.mixapp.entity.HotelCircleEvents;
import com.beldarex.service.module.webapp.WebViewActivity;
import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.entity.base.H5CallTObject;
import com.beldarex.service.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IDestroyHandler;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;

import de.greenrobot.event.EventBus;

public class HotelCirclePlugin extends BaseWebappPlugin implements IDestroyHandler {
    private H5CallContent h5CallContent;

    /**
     * Sets a do-nothing location-select listener, but only when the hosting activity is a
     * WebViewActivity; other hosts get no listener from here.
     */
    public HotelCirclePlugin(IWebapp webapp) {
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
        chooseCircle(h5CallContent);
    }

    /**
     * Order matters: the event is posted first and the page is closed second, so subscribers that
     * run on the posting thread handle the area while the page still exists.
     */
    private void chooseCircle(H5CallContent h5CallContent) {

        H5CallTObject<HotelCircleEntity> h5CallContentObject = h5CallContent.getH5CallContentObject(HotelCircleEntity.class);
        HotelCircleEvents hotelCircleEvents = new HotelCircleEvents(h5CallContentObject.param);
        EventBus.getDefault().post(hotelCircleEvents);
        iWebapp.getWebappActivity().finish();
        Log.e("H5CallTObject", "H5CallTObject");

    }


    @Override
    public void onDestroy() {

    }
}
