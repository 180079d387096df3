/*
 * Downloads a 90,000-byte file from a local HttpServer that answers Range requests. Every block
 * request gets half its bytes, then waits on a gate. On the first progress report, the callback
 * pauses the download and opens the gate. The test checks that the saved progress is partial, then
 * downloads again. The finished file must equal the content, and the resumed block requests must
 * start exactly where the saved progress says. With the looper paused, callbacks only run while
 * await idles the main looper.
 */
package com.qualerel.batchloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.qualerel.batchloader.download.DownloaderInfo;
import com.qualerel.batchloader.error.DownloadException;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoaderExecutorTest {

    /**
     * Split three ways by splitter(3), 90,000 bytes gives 30,000-byte blocks, which the range
     * check at the end relies on.
     */
    private final byte[] content = new byte[90_000];
    /**
     * Synchronized because the server handles requests on pool threads while the test thread reads
     * the list.
     */
    private final List<String> ranges = Collections.synchronizedList(new ArrayList<>());
    /** Each block gets half its bytes, the rest only once the gate opens. */
    private final CountDownLatch gate = new CountDownLatch(1);
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        new Random(7).nextBytes(content);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pkg.zip", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(range);
            // The -1 limit keeps the empty end of an open range. So "bytes=0-" splits into "0" and
            // "", which marks the length probe.
            String[] parts = range.substring("bytes=".length()).split("-", -1);
            int start = Integer.parseInt(parts[0]);
            // The end is clamped to the last byte: "bytes=30000-59999" serves 30000 to 59999, a
            // length of 30,000.
            int end = parts[1].isEmpty() ? content.length - 1 : Math.min(Integer.parseInt(parts[1]), content.length - 1);
            int length = end - start + 1;
            exchange.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + end + "/" + content.length);
            exchange.sendResponseHeaders(206, length);
            OutputStream out = exchange.getResponseBody();
            // The probe gets its whole answer at once. A block gets half first, 15,000 of 30,000,
            // then waits.
            boolean probe = parts[1].isEmpty();
            int half = probe ? length : length / 2;
            try {
                out.write(content, start, half);
                out.flush();
                if (!probe) {
                    // Waits at most 5 s, so a block is not held forever if the download never
                    // pauses.
                    gate.await(5, TimeUnit.SECONDS);
                }
                out.write(content, start + half, length - half);
            } catch (Exception e) {
                // the client went away
            }
            exchange.close();
        });
        // A cached pool lets all three blocks wait at the gate together, instead of queuing behind
        // one another.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Runs the main looper until the download ends; returns the failure or null. */
    private Object await(String[] result) throws InterruptedException {
        // Up to 1000 rounds 10 ms apart, about 10 s, idling the main looper each round. A timeout
        // returns null.
        for (int i = 0; i < 1000 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result[0];
    }

    @Test
    public void blocksResumeFromWhereAPausedDownloadStopped() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "dl");
        LoaderConfig config = new LoaderConfig();
        config.setReportSpace(0);
        LoaderExecutor.getInstance().init(context, config);
        LoaderInfo info = new LoaderInfo.Builder()
                .url("http://127.0.0.1:" + server.getAddress().getPort() + "/pkg.zip")
                .dir(dir.getAbsolutePath()).name("pkg.zip").splitter(3).build();
        final String[] result = {null};
        final List<Integer> percents = new ArrayList<>();
        LoaderCallback callback = new LoaderCallback() {
            @Override
            public void onDownloading(String key, long finished, long length, int percent) {
                percents.add(percent);
                // Only the first progress report pauses and opens the gate. Once counted down, the
                // gate stays open, so the resumed download runs straight through.
                if (gate.getCount() > 0) {
                    LoaderExecutor.getInstance().pause(key);
                    gate.countDown();
                }
            }

            @Override
            public void onPaused(String key) {
                result[0] = "paused";
            }

            @Override
            public void onCompleted(String key, String path) {
                result[0] = "done:" + path;
            }

            @Override
            public void onFailed(String key, DownloadException e) {
                result[0] = "failed";
            }
        };

        LoaderExecutor.getInstance().download(info, callback);
        assertEquals("paused", await(result));
        // The saved info holds the bytes finished before the pause, which must be more than none
        // and less than all.
        DownloaderInfo saved = LoaderExecutor.getInstance().getDownloadInfo(info);
        assertNotNull(saved);
        assertTrue(saved.getFinished() > 0 && saved.getFinished() < content.length);

        // Cleared so that only the resumed download's requests are counted below.
        ranges.clear();
        result[0] = null;
        LoaderExecutor.getInstance().download(info, callback);
        assertEquals("done:" + new File(dir, "pkg.zip").getAbsolutePath(), await(result));
        assertArrayEquals(content, Files.readAllBytes(new File(dir, "pkg.zip").toPath()));
        assertTrue(!percents.isEmpty() && percents.get(percents.size() - 1) > 50);
        // the blocks asked only for what they were missing
        long resumed = 0;
        for (String range : ranges) {
            if (range.endsWith("-")) {
                continue; // the length probe
            }
            // A block's start modulo 30,000 is how far into its block it resumed, so
            // "bytes=45000-59999" counts 15,000. substring(6) skips "bytes=".
            resumed += Long.parseLong(range.substring(6, range.indexOf('-'))) % 30000;
        }
        assertEquals(saved.getFinished(), resumed);
    }
}
