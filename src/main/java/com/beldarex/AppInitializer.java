package com.beldarex;

import android.app.Application;

import com.beldarex.util.ResourceUtils;

/**
 * Start-up work of the web shell, run first by TcslApplication: hands the application to the
 * util classes that need a context before any screen exists.
 */
public class AppInitializer {
    private static final AppInitializer INSTANCE = new AppInitializer();

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        ResourceUtils.init(application);
    }
}
