package com.qualerel.android.module.crash;

import static com.qualerel.netframe.TelemetryJobsTest.awaitRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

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

        // an upload that the server refuses keeps the crash for the next report
        AtomicInteger refused = new AtomicInteger();
        StubServer.Service saves = StubServer.SERVICES.get("saveclientcrashinfomulti");
        StubServer.SERVICES.put("saveclientcrashinfomulti", call -> {
            refused.incrementAndGet();
            throw new StubServer.Fault("LY0000000500", "refused");
        });
        CrashReport.getInstance(app).report();
        for (int i = 0; i < 200 && refused.get() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        StubServer.SERVICES.put("saveclientcrashinfomulti", saves);
        assertEquals(1, refused.get());
        assertEquals(1, storage.names().length);
        StubServer.store().received.clear();

        CrashReport.getInstance(app).report();
        String[] request = awaitRequest("saveclientcrashinfomulti");
        assertNotNull(request);
        assertTrue(request[1].contains("outer") && request[1].contains("root cause") && request[1].contains("deviceId="));
        // deleted once the upload succeeds: the next report has nothing to send
        for (int i = 0; i < 200 && storage.names().length > 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, storage.names().length);
    }
}
