package com.qualerel.batchloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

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
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoaderExecutorTest {

    private final byte[] content = new byte[90_000];
    private final List<String> ranges = Collections.synchronizedList(new ArrayList<>());
    /** While set, each block request breaks off after half its bytes. */
    private final AtomicBoolean breakOff = new AtomicBoolean(true);
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        new Random(7).nextBytes(content);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pkg.zip", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(range);
            String[] parts = range.substring("bytes=".length()).split("-", -1);
            int start = Integer.parseInt(parts[0]);
            int end = parts[1].isEmpty() ? content.length - 1 : Math.min(Integer.parseInt(parts[1]), content.length - 1);
            int length = end - start + 1;
            exchange.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + end + "/" + content.length);
            exchange.sendResponseHeaders(206, length);
            OutputStream out = exchange.getResponseBody();
            boolean probe = start == 0 && parts[1].isEmpty();
            out.write(content, start, probe || !breakOff.get() ? length : length / 2);
            out.flush();
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Runs the main looper until the download ends; returns the failure or null. */
    private Object await(String[] result) throws InterruptedException {
        for (int i = 0; i < 1000 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result[0];
    }

    @Test
    public void blocksResumeFromWhereABrokenDownloadStopped() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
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
        assertEquals("failed", await(result));
        DownloaderInfo saved = LoaderExecutor.getInstance().getDownloadInfo(info);
        assertNotNull(saved);
        assertTrue(saved.getFinished() > 0 && saved.getFinished() < content.length);

        breakOff.set(false);
        ranges.clear();
        result[0] = null;
        LoaderExecutor.getInstance().download(info, callback);
        assertEquals("done:" + new File(dir, "pkg.zip").getAbsolutePath(), await(result));
        assertArrayEquals(content, Files.readAllBytes(new File(dir, "pkg.zip").toPath()));
        assertTrue(!percents.isEmpty() && percents.get(percents.size() - 1) > 50);
        // the three blocks asked only for what they were missing
        assertEquals(3, ranges.size());
        for (String range : ranges) {
            long start = Long.parseLong(range.substring(6, range.indexOf('-')));
            assertTrue(range, start % 30000 > 0);
        }
    }
}
