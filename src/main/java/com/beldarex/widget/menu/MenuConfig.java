/*
 * Mutable holder that MenuDecor.Builder fills and the MenuDecor constructor copies.
 */
package com.beldarex.widget.menu;

final class MenuConfig {
    int menuIcon;
    String menuTitle = "";
    int actionLayout;
    int showAsActionFlags;
}
