/*
 * Stand-in for contrarywind WheelView (com.contrarywind; no registry serves it): an item that gives the text the wheel shows.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
