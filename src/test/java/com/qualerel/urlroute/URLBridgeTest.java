/*
 * Tests routing through URLBridge under Robolectric. Each test first calls init(), which sets up
 * the bridge with the Routes config and installs an unknown-URL handler that stores its target in
 * unknownUrl. A route is then requested either from code, through a Bridge enum's project and
 * module, or from a URL string. Results are read from the shadow application's started activities
 * or from a RouterCallback. The login interceptor, registered once in loadRules, lets a test hold
 * a route and release it later through the static HoldInterceptor.last.
 */
package com.qualerel.urlroute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.qualerel.urlroute.anno.RouterConfig;
import com.qualerel.urlroute.callback.RouterCallback;
import com.qualerel.urlroute.core.interceptor.InterceptManager;
import com.qualerel.urlroute.core.interceptor.Interceptor;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class URLBridgeTest {

    /**
     * Empty holder: only its annotation matters, giving the scheme and the rules resource name
     * that URLBridge.init reads from this class.
     */
    @RouterConfig(scheme = "tctmc", xmlName = "url_bridge")
    static class Routes {
    }

    /** Two routes the app names in code (mine/interceptLogin, react/pageLogin). */
    enum Bridge implements IBridge {
        LOGIN("mine", "interceptLogin"), RN_LOGIN("react", "pageLogin");

        /**
         * Both fields are returned unchanged by the IBridge methods; the first test sees project
         * come back as the BRIDGE_PROJECT extra of the started intent.
         */
        final String project;
        final String module;

        Bridge(String project, String module) {
            this.project = project;
            this.module = module;
        }

        @Override
        public String project() {
            return project;
        }

        @Override
        public String module() {
            return module;
        }
    }

    /** Holds the route until released, as a login check does. */
    public static class HoldInterceptor extends Interceptor {
        /**
         * Set on every intercept call so a test can reach the instance that holds its route; being
         * static, the test that reads it resets it to null first.
         */
        static HoldInterceptor last;

        @Override
        public int intercept(Invoker invoker, BridgeData data) {
            last = this;
            // Returning the block status stops the route here, and nothing is started until next()
            // is called on this instance.
            return STATUS_INTERCEPTOR_BLOCK;
        }
    }

    /**
     * Written by the unknown-URL handler lambda installed in init and read by the test after
     * bridge() returns.
     */
    private static String unknownUrl;

    @BeforeClass
    public static void loadRules() {
        // Binds the name login to HoldInterceptor once for the whole class; which routes run it is
        // decided by the rules.
        InterceptManager.getInstance().injectInterceptor("login", HoldInterceptor.class);
    }

    private Application init() {
        Application app = RuntimeEnvironment.getApplication();
        // Called again at the start of every test, so each test runs with the same rules and a
        // freshly installed unknown handler.
        URLBridge.init(app, Routes.class);
        URLBridge.injectUnknownHandler((invoker, target) -> unknownUrl = target);
        return app;
    }

    @Test
    public void bridgeStartsTheActivityOfItsRuleWithTheData() {
        Application app = init();
        URLBridge.withBridge(Bridge.LOGIN).requestCode(5).bridge(app);

        // The one intent the bridge started; getNextStartedActivity returns null when nothing was
        // started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.beldarex.mixapp.activity.LoginActivity", intent.getComponent().getClassName());
        assertEquals("mine", intent.getStringExtra(BridgeData.BRIDGE_PROJECT));
        // the request code is taken off before the intent leaves
        assertNull(intent.getStringExtra("bridgeJumpCode"));
    }

    @Test
    public void interceptorHoldsTheRouteUntilItContinues() {
        Application app = init();
        HoldInterceptor.last = null;
        URLBridge.withBridge(Bridge.RN_LOGIN).bridge(app);
        // The interceptor blocked, so no activity has been started yet.
        assertNull(shadowOf(app).getNextStartedActivity());

        // next() resumes the held route, which then starts the React Native activity.
        HoldInterceptor.last.next();
        assertEquals("com.beldarex.rn.RNActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void urlsOutsideTheRulesGoToTheUnknownHandlerOrFail() {
        Application app = init();
        // A URL outside the tctmc scheme reaches the unknown handler as the full string, query
        // included.
        URLBridge.withUrl("https://h5.example/train/list?a=1").bridge(app);
        assertEquals("https://h5.example/train/list?a=1", unknownUrl);

        // Array cell so the anonymous callback can write the failure code; it stays 0 if onFailed
        // is never called.
        final int[] code = {0};
        URLBridge.withUrl("tctmc://imageShow/photoPicker").callback(new RouterCallback() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailed(int c, String message) {
                code[0] = c;
            }
        }).bridge(app);
        // the rule lets only code (not urls) open the picker
        assertEquals(RouterCallback.RET_ERROR_PERMISSION_DENIED, code[0]);
        // A denied route starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
