/*
 * Callbacks for toggling scrolling and for reporting a finished height reset with its request
 * code.
 */
package com.beldarex.service.module.webapp.core.utils.handler;

public interface IH5Callback {

    public abstract void setScrollAble(String isScrollAble);

    public abstract void h5ResetHeightFinish(int reqCode);

}
