/*
 * Checks that trend points and trace records reach StubServer through the app's senders. setUp
 * reuses NetworkJobsTest.setUp, so the server and ChainContext are set up the same way, and
 * tearDown stops the server after each test. awaitRequest polls the server's recorded requests
 * while idling the main looper. The trend tests wait for an addtrend request, and the trace test
 * waits for rn_exception after the sender moves to the background.
 */
package com.qualerel.netframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.qualerel.android.module.trace.Reporter;
import com.qualerel.android.module.trace.TraceClient;
import com.qualerel.android.module.trace.monitor.RNExceptionMonitor;
import com.qualerel.cache.Cache;
import com.qualerel.go.module.trend.hybrid.TrendHybridUpgradeCheck;
import com.qualerel.logsender.LogSender;
import com.qualerel.logsender.trace.DefaultEnvProvider;
import com.qualerel.trend.TrendClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

import stub.server.StubServer;

/** Trend points and trace batches, as the app sends them, reaching the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelemetryJobsTest {

    @Before
    public void setUp() {
        // Calls another test class's setUp on a new instance. Its host is a static field, so it
        // holds the URL of the server started here.
        new NetworkJobsTest().setUp();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** The first request received whose line or body contains part, waited for as the answers come. */
    public static String[] awaitRequest(String part) throws InterruptedException {
        // Up to 500 rounds of about 10 ms, idling the main looper first so queued sends can run.
        // toArray takes a snapshot array of the recorded requests; request[0] is the request line
        // and request[1] the body. It returns null after the last round, which callers assert
        // against.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String[] request : StubServer.store().received.toArray(new String[0][])) {
                if (request[0].contains(part) || request[1].contains(part)) {
                    return request;
                }
            }
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void aCommittedTrendPointIsSentToTheAddtrendService() throws Exception {
        AtomicInteger points = new AtomicInteger();
        // The handler adds the size of each addtrend body's pointList to the counter and answers
        // with an empty JSON object.
        StubServer.SERVICES.put("addtrend", call -> {
            points.addAndGet(call.body.getAsJsonArray("pointList").size());
            return new com.google.gson.JsonObject();
        });
        Application app = RuntimeEnvironment.getApplication();
        TrendClient.getInstence().init(app);
        // Commits one point with projectId 5001, and the request body must contain that pair as
        // JSON.
        TrendClient.newTrend(TrendHybridUpgradeCheck.class).put("projectId", "5001").commit();

        String[] request = awaitRequest("addtrend");
        assertNotNull(request);
        assertTrue(request[1].contains("\"projectId\":\"5001\""));
        // the server records a request before its handler has run
        for (int i = 0; i < 100 && points.get() == 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(1, points.get());
    }

    @Test
    public void trendBodiesLeftOnDiskAreSentAgainAsTheyWereWritten() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // as the retry queue writes the unsent bodies when the app stays in the background
        Cache.with(app).load().forever().undeletableFolder().dir("reporter").name("trend")
                .writeString("[{\"pointList\":[{\"tableName\":\"t\",\"time\":1700000000000}]}]");
        // init alone, with no new commit, must send the body written to disk above, with its time
        // value unchanged.
        TrendClient.getInstence().init(app);

        String[] request = awaitRequest("addtrend");
        assertNotNull(request);
        assertTrue(request[1], request[1].contains("\"time\":1700000000000"));
    }

    @Test
    public void traceRecordsAreSentAsABatchWhenTheAppGoesToTheBackground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The sender is put in the foreground before the report, and switching to the background
        // is what must send the batch holding rn_exception.
        Reporter.getInstance().init(app, new DefaultEnvProvider(app));
        LogSender.getInstance().switchToForeground();
        TraceClient.newTrace(RNExceptionMonitor.class).projectId("5001").code("-2").report();
        LogSender.getInstance().switchToBackground();

        String[] request = awaitRequest("rn_exception");
        assertNotNull(request);
        // The batch goes to the same streamnode path used in NetworkJobsTest's SessionStrategy
        // test.
        assertTrue(request[0].contains("/streamcloud/795/__streamnode.gif"));
    }
}
