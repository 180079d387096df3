/*
 * Registers CitySelecteView with React Native as the native component RCTCitySwitch.
 * createViewInstance builds each view with a listener that forwards its two interactions to JS as
 * events addressed by the view's id. getExportedCustomBubblingEventTypeConstants maps those native
 * event names to the JS props onClick and onSwitch. Three props set the left and right city texts
 * and the middle icon.
 */
package com.beldarex.rn.module;

import android.app.Activity;

import com.beldarex.mixapp.customview.CitySelecteView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.Map;

import javax.annotation.Nullable;

public class RCTCitySwitchManager extends SimpleViewManager<CitySelecteView> {
    /**
     * 和JS中的名字一样的类名
     */
    private static final String REACT_CLASS = "RCTCitySwitch";

    /**
     * Reassigned by every createViewInstance call. Each view's listeners use the view they were
     * created with.
     */
    private CitySelecteView selectView;

    @Override
    protected CitySelecteView createViewInstance(final ThemedReactContext reactContext) {
        /*
        * 切换城市kit
        * */
        Activity current = reactContext.getCurrentActivity();
        selectView = new CitySelecteView(current);
        final CitySelecteView view = selectView;
        selectView.setOnCityChangeListener(new CitySelecteView.OnCityChangeListener() {
            @Override
            public void selectCityName(String cityCode, String cityName) {
                // The exchange event carries an empty map; the cityCode and cityName handed to the
                // listener are not passed on to JS.
                WritableMap event = Arguments.createMap();
                reactContext.getJSModule(RCTEventEmitter.class).
                        receiveEvent(view.getId(),
                                "onExchangeCityClick",
                                event);
            }

            @Override
            public void chooseCity(int fromOrTo) {
                WritableMap event = Arguments.createMap();
                event.putString("cityname", "");
                // cityname is always empty; isFromCity is the string "1" when fromOrTo is 0 and
                // "0" for any other value, so fromOrTo 1 gives "0".
                event.putString("isFromCity", fromOrTo == 0 ? "1" : "0");
                reactContext.getJSModule(RCTEventEmitter.class).
                        receiveEvent(view.getId(),
                                "onChangeCityClick",
                                event);
            }
        });
        return selectView;
    }

    @Nullable
    @Override
    public Map getExportedCustomBubblingEventTypeConstants() {
        // Each entry ties a native event name used in receiveEvent to the JS prop that receives
        // it, so the strings here and in the listeners must match exactly.
        MapBuilder.Builder builder = MapBuilder.builder();

        builder.put("onChangeCityClick",
                MapBuilder.of("phasedRegistrationNames",
                        MapBuilder.of("bubbled", "onClick")));

        builder.put("onExchangeCityClick",
                MapBuilder.of("phasedRegistrationNames",
                        MapBuilder.of("bubbled", "onSwitch")));

        return builder.build();
    }

    @ReactProp(name = "fromCityName")
    public void setFromCityName(CitySelecteView calendarView, String fromCityName) {
        // Writes the text into the view's left text field; the right field is set by toCityName.
        calendarView.getmTvLeft().setText(fromCityName);
    }

    @ReactProp(name = "toCityName")
    public void setToCityName(CitySelecteView calendarView, String toCityName) {
        calendarView.getmTvRigth().setText(toCityName);
    }

    @ReactProp(name = "type")
    public void setType(CitySelecteView calendarView, int type) {
        // The numeric type is handed unchanged to setMiddleIcon.
        calendarView.setMiddleIcon(type);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
