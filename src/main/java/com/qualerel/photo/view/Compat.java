/*
 * Posts a runnable to a view after one 60 fps frame, 16 ms by integer division.
 */
package com.qualerel.photo.view;

import android.view.View;

class Compat {
    private static final int SIXTY_FPS_INTERVAL = 1000 / 60;

    static void postOnAnimation(View view, Runnable runnable) {
        view.postDelayed(runnable, SIXTY_FPS_INTERVAL);
    }
}
