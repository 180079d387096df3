/*
 * Stand-in for contrarywind WheelView (com.contrarywind; no registry serves it): called with the index a wheel settles on.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
