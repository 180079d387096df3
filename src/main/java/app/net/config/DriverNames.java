/*
 * Class names that DriverManager loads by reflection, read from class literals so they stay in
 * step with the classes.
 */
package app.net.config;

import app.net.okhttp.driver.OkHttpDriver;
import app.net.queue.VolleyRequestDriver;

public class DriverNames {
    public static final String defaultDriverClass = VolleyRequestDriver.class.getName();
    public static final String okHttpDriverClass = OkHttpDriver.class.getName();
}
