/*
 * Passes a hotel city chosen in an H5 page on to native code. subHandler keeps the incoming call
 * and runs chooseCity. chooseCity reads its param as a HotelCitySlectEntity, posts a
 * HotelCityEvents built from that whole object on the default EventBus, and then finishes the web
 * activity.
 */
package com.beldarex.mixapp.jsplugin;

import android.util.Log;

import com.beldarex.mixapp.entity.HotelCitySlectEntity;
import com.beldarex.mixapp.eventbusevent.HotelCityEvents;
import com.beldarex.service.module.webapp.WebViewActivity;
import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.entity.base.H5CallTObject;
import com.beldarex.service.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IDestroyHandler;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;

import de.greenrobot.event.EventBus;

public class HotelCityChoosePlugin extends BaseWebappPlugin implements IDestroyHandler {
    private H5CallContent h5CallContent;

    /**
     * Only a WebViewActivity host gets a location-select listener here, and that listener's
     * callback has an empty body.
     */
    public HotelCityChoosePlugin(IWebapp webapp) {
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
     * The event goes out before finish, so subscribers called on the posting thread can take the
     * city before the hosting activity closes; the parsed object is handed over unchanged.
     */
    private void chooseCity(H5CallContent h5CallContent) {

        H5CallTObject<HotelCitySlectEntity> h5CallContentObject = h5CallContent.getH5CallContentObject(HotelCitySlectEntity.class);
        EventBus.getDefault().post(new HotelCityEvents(h5CallContentObject.param));
        iWebapp.getWebappActivity().finish();
        Log.e("H5CallTObject", "H5CallTObject");

    }


    @Override
    public void onDestroy() {

    }
}
