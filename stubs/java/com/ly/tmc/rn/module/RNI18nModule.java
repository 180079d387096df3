/*
 * Stand-in for react-native-i18n's module (renamed into com.ly.tmc.rn.module; no Maven registry serves it): the
 * device's languages as the "languages" constant, e.g. "zh-CN".
 */
package com.ly.tmc.rn.module;

import android.os.LocaleList;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RNI18nModule extends ReactContextBaseJavaModule {

    public RNI18nModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNI18n";
    }

    @Override
    public Map<String, Object> getConstants() {
        LocaleList locales = getReactApplicationContext().getResources().getConfiguration().getLocales();
        List<String> languages = new ArrayList<>();
        for (int i = 0; i < locales.size(); i++) {
            languages.add(locales.get(i).toLanguageTag());
        }
        Map<String, Object> constants = new HashMap<>();
        constants.put("languages", languages);
        return constants;
    }
}
