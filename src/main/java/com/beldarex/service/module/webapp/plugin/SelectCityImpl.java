/*
 * Handles an H5 select_city call by opening CityPickerActivity. When a city comes back, it answers
 * that same call with a SelectCityCBData holding the city's name.
 */
package com.beldarex.service.module.webapp.plugin;

import android.app.Activity;
import android.content.Intent;

import com.beldarex.citypicker.CityPickerActivity;
import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.beldarex.service.module.webapp.core.utils.handler.IWebappResultHandler;
import com.beldarex.service.module.webapp.entity.city.cbdata.SelectCityCBData;

/**
 * select_city: 打开城市选择，选中的城市名回传给 H5
 */
public class SelectCityImpl extends BaseWebappPlugin {

    public SelectCityImpl(IWebapp iWebapp) {
        super(iWebapp);
    }

    @Override
    public void subHandler(final H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);
        // The handler is registered with the webapp's callback handler, and the value
        // addResultCallback returns is passed into the picker launch.
        CityPickerActivity.actionActivityForResult(iWebapp.getWebappActivity(),
                iWebapp.getWebappCallbackHandler().addResultCallback(new IWebappResultHandler() {
                    @Override
                    public void onWebappResult(int requestCode, int resultCode, Intent data) {
                        // Leaving the picker without a pick answers nothing.
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            SelectCityCBData selectCityCBData = new SelectCityCBData();
                            // Only cityName is filled. KEY_PICKED_CITY must match the key
                            // CityPickerActivity uses in its result.
                            selectCityCBData.cityName = data.getStringExtra(CityPickerActivity.KEY_PICKED_CITY);
                            // The answer goes to the h5CallContent captured when subHandler ran,
                            // so each call gets its own reply.
                            iWebapp.getWebappCallbackHandler().cbObj(h5CallContent, selectCityCBData);
                        }
                    }
                }));
    }
}
