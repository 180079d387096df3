/*
 * Looks up a view by id in an activity's layout.
 */
package com.beldarex.util;

import android.app.Activity;
import android.view.View;

public class ViewUtils {

    public static View findView(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
