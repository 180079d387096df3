/*
 * Stand-in for weigan LoopView (com.weigan.loopview; no registry serves it): called with the index the wheel
 * settles on.
 */
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
