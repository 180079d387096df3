package com.qualerel.rn.update.component;

import java.util.Map;

/**
 * Told when a downloaded bundle is ready to be loaded.
 */
public interface IJSLoadListener {

    void onLoadingSuccess(Map params);
}
