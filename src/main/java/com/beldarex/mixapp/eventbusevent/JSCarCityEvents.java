/*
 * Wraps one car-city entity from the jsplugin package, stored as given by the constructor.
 */
package com.beldarex.mixapp.eventbusevent;

import com.beldarex.mixapp.jsplugin.JSCarCityEntity;

//   *描述：用车选择城市事件
public class JSCarCityEvents {

    public JSCarCityEntity mJSCarCityEntity;

    public JSCarCityEvents(JSCarCityEntity jsCarCityEntity) {
        mJSCarCityEntity = jsCarCityEntity;
    }
}
