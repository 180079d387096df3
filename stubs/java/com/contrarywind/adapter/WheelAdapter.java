/*
 * Stand-in for contrarywind WheelView (com.contrarywind; no registry serves it): the items of a wheel.
 */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
