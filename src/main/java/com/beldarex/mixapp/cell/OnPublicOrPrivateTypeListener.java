/*
 * Callback that passes a chosen type string to setTab.
 */
package com.beldarex.mixapp.cell;

public interface OnPublicOrPrivateTypeListener {
    void setTab(String type);
}
