/*
 * Holds one process-wide request driver, chosen once in init: when NetworkUtils2.isEnabled() is
 * true the OkHttp driver class is loaded by name, otherwise the Volley-based one, and the new
 * instance is then given the Context. getDriver only works after init has completed, because the
 * initialized flag is set as the last step.
 */
package app.net.config;

import android.content.Context;

import app.net.network.NetworkUtils2;

import com.te.framework.net.driver.IRequestDriver;

public class DriverManager {
    public static DriverManager instance;
    public IRequestDriver driver;

    public Context context;
    public boolean initialized;

    public static synchronized DriverManager getInstance() {
        if (instance == null) {
            instance = new DriverManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        if (context == null) {
            throw new IllegalArgumentException("init method param context can not be null.");
        }
        try {
            if (NetworkUtils2.isEnabled()) {
                this.driver = (IRequestDriver) Class.forName(DriverNames.okHttpDriverClass).newInstance();
            }else {
                this.driver = (IRequestDriver) Class.forName(DriverNames.defaultDriverClass).newInstance();
            }
            this.driver.initialize(this.context);
        } catch (Exception e) {
            // Any failure in loading, instantiating or initializing the driver is rethrown
            // unchecked before the flag is set, so initialized stays false and later getDriver
            // calls throw.
            throw new RuntimeException("Exception when new IRequestDriver instance.", e);
        }
        initialized = true;
    }

    public Context getContext() {
        return context;
    }

    public IRequestDriver getDriver() {
        checkInitialized();
        return driver;
    }

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("ELNetManager has'nt init. call ELNetManager init method in your application's oncreate.");
        }
    }
}
