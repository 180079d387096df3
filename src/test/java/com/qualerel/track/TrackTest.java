/*
 * Tests the Track module: a start-app event posted to StubServer, and the building of a tag path.
 * Track.init gets a proxy provider that answers every call with an empty value, and the server is
 * stopped after each test.
 */
package com.qualerel.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TrackTest {

    @After
    public void stop() {
        StubServer.stop();
    }

    /** Empty values for every item the app would provide. */
    private static ITrackInfoProvider provider() {
        // In the proxy, boolean methods return false, long methods 0L, int methods 0, and any
        // other return type an empty string.
        return (ITrackInfoProvider) Proxy.newProxyInstance(ITrackInfoProvider.class.getClassLoader(),
                new Class<?>[]{ITrackInfoProvider.class}, (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.FALSE : type == long.class ? 0L : type == int.class ? 0 : "";
                });
    }

    @Test
    public void startEventIsPostedEncryptedToTheTrackServer() throws Exception {
        StubServer.start();
        Track.init(provider());
        Track.getInstance(RuntimeEnvironment.getApplication()).postStartAppEvent();

        String[] hit = null;
        // Up to 300 rounds of about 10 ms, idling the main looper so queued sends run. Each round
        // scans a snapshot of the recorded requests for the SDKStartData path.
        for (int i = 0; i < 300 && hit == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            for (String[] request : StubServer.store().received.toArray(new String[0][])) {
                if (request[0].contains("/wireless/Trajectory/1/SDKStartData")) {
                    hit = request;
                }
            }
        }
        assertNotNull(hit);
        assertTrue(hit[0].startsWith("POST"));
        // base64 of the encrypted JSON, no readable field names
        assertTrue(Base64.decode(hit[1], Base64.NO_WRAP).length > 0);
        // A readable clientid key in the body would mean the event went out unencrypted.
        assertFalse(hit[1].contains("clientid"));
    }

    @Test
    public void tagPathKeepsAPercentSignThatIsNoEscape() {
        // tagLevel1 is static, so it is restored in finally for other tests. "100%" must appear
        // unchanged between the bars.
        TraceTag.tagLevel1 = "100%";
        try {
            assertEquals("|100%|", TraceTag.buildTagPath());
        } finally {
            TraceTag.tagLevel1 = "";
        }
    }
}
