/*
 * Forwards view lookups to an Activity or a root view, with the generic return type casting the
 * result to whatever view type the caller assigns it to.
 */
package com.beldarex.mixapp.utils;

import android.app.Activity;
import android.view.View;

public final class ViewFinder {

    public static <T extends View> T findViewById(Activity context, int viewId) {
        return context.findViewById(viewId);
    }

    public static <T extends View> T findViewById(View rootView, int viewId) {
        return rootView.findViewById(viewId);
    }
}
