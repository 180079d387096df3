/*
 * Contract for a webapp plugin: its reuse mode and its call handler.
 */
package com.beldarex.service.module.webapp.core.plugin.base;

import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;

public interface IWebappPlugin {

    int supportType();

    public void subHandler(H5CallContent h5CallContent);
}
