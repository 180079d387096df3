/*
 * Sends a traveler chosen in an H5 car page back to native code. subHandler keeps each call and
 * runs chooseTraveler. chooseTraveler reads the param as a UseCarTravelerEntity, posts a
 * UseCarTravelerEvent built from it on the default EventBus, and finishes the hosting activity.
 */
package com.beldarex.mixapp.jsplugin;

import com.beldarex.mixapp.entity.UseCarTravelerEntity;
import com.beldarex.mixapp.eventbusevent.UseCarTravelerEvent;
import com.beldarex.service.module.webapp.WebViewActivity;
import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.entity.base.H5CallTObject;
import com.beldarex.service.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IDestroyHandler;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;

import de.greenrobot.event.EventBus;

public class UseCarTravelerPlugin extends BaseWebappPlugin implements IDestroyHandler {
    private H5CallContent h5CallContent;

    /**
     * For a WebViewActivity host only, sets a location-select listener that does nothing when it
     * is called.
     */
    public UseCarTravelerPlugin(IWebapp webapp) {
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
        chooseTraveler(h5CallContent);
    }

    /**
     * Because the post comes before finish, subscribers on the posting thread get the traveler
     * before the page closes; the whole parsed param is passed on as is.
     */
    private void chooseTraveler(H5CallContent h5CallContent) {
        H5CallTObject<UseCarTravelerEntity> h5CallContentObject = h5CallContent.getH5CallContentObject(UseCarTravelerEntity.class);
        EventBus.getDefault().post(new UseCarTravelerEvent(h5CallContentObject.param));
        iWebapp.getWebappActivity().finish();
    }


    @Override
    public void onDestroy() {

    }
}
