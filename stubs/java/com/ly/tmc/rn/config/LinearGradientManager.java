/*
 * Stand-in for react-native-linear-gradient's view manager (renamed into com.ly.tmc.rn.config; no Maven registry
 * serves it): the "BVLinearGradient" view, a view whose background is a gradient of the given colours, top to
 * bottom or left to right by the start and end points.
 */
package com.ly.tmc.rn.config;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class LinearGradientManager extends SimpleViewManager<View> {

    @Override
    public String getName() {
        return "BVLinearGradient";
    }

    @Override
    protected View createViewInstance(ThemedReactContext context) {
        View view = new View(context);
        view.setBackground(new GradientDrawable());
        return view;
    }

    @ReactProp(name = "colors")
    public void setColors(View view, ReadableArray colors) {
        int[] values = new int[colors.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = colors.getInt(i);
        }
        ((GradientDrawable) view.getBackground()).setColors(values);
    }

    @ReactProp(name = "endPoint")
    public void setEndPoint(View view, ReadableMap end) {
        boolean horizontal = end != null && end.hasKey("x") && end.getDouble("x") > 0
                && (!end.hasKey("y") || end.getDouble("y") == 0);
        ((GradientDrawable) view.getBackground()).setOrientation(horizontal
                ? GradientDrawable.Orientation.LEFT_RIGHT : GradientDrawable.Orientation.TOP_BOTTOM);
    }
}
