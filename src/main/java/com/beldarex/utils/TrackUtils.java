package com.beldarex.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qualerel.track.Track;

/**
 * Click events of the native screens, sent as common track events of the screen they come from.
 */
public class TrackUtils {

    public static void setTrackEvent(Context context, String eventId, String label) {
        setTrackEventWithValue(context, eventId, label, "");
    }

    /** Several values are sent as one, joined by "|". */
    public static void setTrackEventWithValue(Context context, String eventId, String label, String... values) {
        Activity activity = context instanceof Activity ? (Activity) context : null;
        Track.getInstance(context).sendCommonEvent(activity, eventId, "", label, TextUtils.join("|", values));
    }
}
