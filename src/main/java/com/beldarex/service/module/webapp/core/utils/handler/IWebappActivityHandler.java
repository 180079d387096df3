/*
 * Exposes the WebappControllerFactory held by the implementer.
 */
package com.beldarex.service.module.webapp.core.utils.handler;

import com.beldarex.service.module.webapp.core.WebappControllerFactory;

public interface IWebappActivityHandler {
    public WebappControllerFactory getWebappControllerFactory();

}
