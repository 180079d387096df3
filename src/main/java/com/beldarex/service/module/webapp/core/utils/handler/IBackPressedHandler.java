/*
 * Single back-press hook whose boolean result reports whether the press was handled.
 */
package com.beldarex.service.module.webapp.core.utils.handler;

public interface IBackPressedHandler {

    /**
     * backpressed需要处理
     */
    boolean onBackPressedHandled();

}
