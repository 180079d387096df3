/*
 * Gives each cell an empty releaseResource, so subclasses override it only when they hold
 * something to release.
 */
package com.beldarex.mixapp.cell;

public abstract class RVBaseCell implements Cell {
    @Override
    public void releaseResource() {
    }
}
