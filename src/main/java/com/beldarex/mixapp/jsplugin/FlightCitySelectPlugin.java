/*
 * Sends a flight city choice from an H5 page to native code. subHandler keeps the call and passes
 * it to chooseCircle. chooseCircle reads the param as a FlightCitySelectEntity, wraps the whole
 * object in a FlightCitySelectEvents, posts it on the default EventBus and then closes the web
 * activity.
 */
package com.beldarex.mixapp.jsplugin;

import com.beldarex.mixapp.entity.FlightCitySelectEntity;
import com.beldarex.mixapp.entity.FlightCitySelectEvents;
import com.beldarex.service.module.webapp.WebViewActivity;
import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.entity.base.H5CallTObject;
import com.beldarex.service.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IDestroyHandler;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;

import de.greenrobot.event.EventBus;

public class FlightCitySelectPlugin extends BaseWebappPlugin implements IDestroyHandler {
    private H5CallContent h5CallContent;

    /**
     * If the host is a WebViewActivity, its location-select listener is replaced by one that
     * ignores the callback; any other host is left untouched.
     */
    public FlightCitySelectPlugin(IWebapp webapp) {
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
     * The event is posted before finish, so subscribers on the posting thread see the selection
     * while the page is still open; the param object is forwarded whole, without copying fields.
     */
    private void chooseCircle(H5CallContent h5CallContent) {
        H5CallTObject<FlightCitySelectEntity> h5CallContentObject = h5CallContent.getH5CallContentObject(FlightCitySelectEntity.class);
        FlightCitySelectEvents hotelCircleEvents = new FlightCitySelectEvents(h5CallContentObject.param);
        EventBus.getDefault().post(hotelCircleEvents);
        iWebapp.getWebappActivity().finish();
    }

    @Override
    public void onDestroy() {

    }
}
