/*
 * Callback a dialog calls when the back key is pressed.
 */
package com.beldarex.service.module.update;

public interface DialogBackListener {
    /**
     * 返回键
     */
    public void back();
}
