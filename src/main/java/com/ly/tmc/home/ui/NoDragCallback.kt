/*
 * Refuses every drag, so the app bar cannot be dragged directly.
 */
package com.ly.tmc.home.ui

import com.google.android.material.appbar.AppBarLayout

class NoDragCallback:AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return false;
    }
}
