package com.beldarex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.StartRunner;

/**
 * The start command for the oldest generation, the X5 web shell: its Application (TcslApplication) and its launcher
 * (SplashActivity), or the activity given in -Dstart.target; then what start.StartRunner does. Run it with
 * `mvn -B -q test -Dtest=TcslStartRunner -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TcslApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TcslStartRunner {
    @Test
    public void start() {
        String target = System.getProperty("start.target", "");
        if (target.isEmpty()) {
            System.setProperty("start.target", SplashActivity.class.getName());
        }
        try {
            new StartRunner().start();
        } finally {
            System.setProperty("start.target", target);
        }
    }
}
