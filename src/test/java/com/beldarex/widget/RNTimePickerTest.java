/*
 * Opens the picker from a plain Activity with a callback that stores its first argument in a
 * one-slot array. The test then takes the dialog Robolectric last showed, clicks its confirm
 * button found by label, and reads the answer as a JavaOnlyMap. ShadowArguments is registered, and
 * com.facebook.react.bridge is instrumented so that shadows can act on its classes.
 */
package com.beldarex.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.facebook.react.bridge.JavaOnlyMap;
import com.ly.tmc.rn.module.ShadowArguments;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The car time picker that RN opens: it opens on "now" and answers the RN callback with it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowArguments.class}, instrumentedPackages = {"com.facebook.react.bridge"})
public class RNTimePickerTest {

    // Searches depth-first in pre-order, starting with the given view itself, and returns the
    // first Button whose text equals the label. It returns null when nothing matches, so a missing
    // label fails later with a NullPointerException.
    private static Button button(View v, String text) {
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = button(((ViewGroup) v).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    public void confirmingAtOnceAnswersNow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array lets the lambda store a value even though it can capture only final
        // locals; the slot stays null if the callback never runs.
        final Object[] answer = new Object[1];
        new RNTimePicker().initTimePicker(activity, args -> answer[0] = args[0]);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        button(picker.getWindow().getDecorView(), "确定").performClick();
        JavaOnlyMap data = (JavaOnlyMap) answer[0];
        assertEquals("1", data.getString("isNow"));
        assertEquals("现在用车", data.getString("showTime"));
        assertEquals("", data.getString("dateTime"));
    }
}
