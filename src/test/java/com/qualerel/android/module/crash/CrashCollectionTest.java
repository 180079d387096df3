package com.qualerel.android.module.crash;

import static com.qualerel.netframe.TelemetryJobsTest.awaitRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** The program's start installs the crash handler; a crash posts its trace, is stored, then sent to the stand-in server at the next report. */
@RunWith(RobolectricTestRunner.class)
public class CrashCollectionTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void anUncaughtCrashPostsItsTraceAndIsStoredAndSentWithItsCausesAtTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertSame(CrashHandler.getInstance(), handler);

        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("outer", new RuntimeException("root cause")));
        // the crash strategy posts its trace at once, in a trace batch
        String[] trace = awaitRequest("appCrash");
        assertNotNull(trace);
        assertTrue(trace[0].contains("/streamcloud/795/__streamnode.gif") && trace[1].contains("outer"));
        CrashStorage storage = new CrashStorage(app);
        assertEquals(1, storage.names().length);

        CrashReport.getInstance(app).report();
        String[] request = awaitRequest("saveclientcrashinfomulti");
        assertNotNull(request);
        assertTrue(request[1].contains("outer") && request[1].contains("root cause") && request[1].contains("deviceId="));
        // read back and deleted: the next report has nothing to send
        assertEquals(0, storage.names().length);
    }
}
