/*
 * Handles the select_train_city call from the web page by opening the train station picker and
 * sending the chosen station and its city back to the page as a SelectCityCBData. The plugin
 * registers itself on the default EventBus before starting the picker and unregisters in the
 * result callback, so it only hears picks made while the picker is open. The call content is kept
 * in a field so that the later event can answer that same call.
 */
package com.beldarex.service.module.module.webapp.plugin.app;

import android.content.Intent;

import com.beldarex.citypicker.activity.PickTrainStationActivity;
import com.beldarex.mixapp.eventbusevent.ArriveStationCityEvent;
import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.beldarex.service.module.webapp.core.utils.handler.IWebappResultHandler;
import com.beldarex.service.module.webapp.entity.city.cbdata.SelectCityCBData;

import de.greenrobot.event.EventBus;

/**
 * select_train_city: 打开火车站选择，选中的车站及其城市回传给 H5。
 * The picker answers on EventBus only; a request code other than 0 makes its answer an
 * ArriveStationCityEvent. The subscription lasts until the picker closes.
 */
public class SelectTrainCityImpl extends BaseWebappPlugin {
    private H5CallContent h5CallContent;

    public SelectTrainCityImpl(IWebapp iWebapp) {
        super(iWebapp);
    }

    @Override
    public void subHandler(H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);
        this.h5CallContent = h5CallContent;
        // Registers before the picker starts, so an event it posts cannot arrive before there is a
        // subscriber.
        EventBus.getDefault().register(this);
        PickTrainStationActivity.actionActivityForResult(iWebapp.getWebappActivity(),
                iWebapp.getWebappCallbackHandler().addResultCallback(new IWebappResultHandler() {
                    @Override
                    public void onWebappResult(int requestCode, int resultCode, Intent data) {
                        // Unregisters whatever the result code is, including a cancelled pick.
                        EventBus.getDefault().unregister(SelectTrainCityImpl.this);
                    }
                }));
    }

    public void onEvent(ArriveStationCityEvent event) {
        SelectCityCBData selectCityCBData = new SelectCityCBData();
        selectCityCBData.cityName = event.poiItem.getCityName();
        selectCityCBData.stationName = event.outName;
        // Answers the call stored by subHandler with the city name and station name.
        iWebapp.getWebappCallbackHandler().cbObj(h5CallContent, selectCityCBData);
    }
}
