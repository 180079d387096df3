/*
 * Runs a loopback raw-socket HTTP server that answers each Range request with a 206 from a fixed
 * 60,000-byte body, and drives DownloadManager against it. The first test has the server cut every
 * bounded block halfway, so the download fails. It then turns cutting off and expects a complete,
 * identical file, with no block restarted from its start. The second test checks how many blocks a
 * request made without build() is split into.
 */
package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.qualerel.batchloader.error.DownloadException;
import download.batch.BatchDownloader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    /**
     * Filled from a seeded Random, so every run serves the same bytes.
     */
    private final byte[] content = new byte[60_000];
    /**
     * Holds the Range header of each connection; server threads append to it concurrently.
     */
    private final List<String> ranges = Collections.synchronizedList(new ArrayList<>());
    /** While set, every block's connection is reset halfway through its bytes. */
    private volatile boolean breakOff = true;
    private ServerSocket server;

    @Before
    public void startServer() throws Exception {
        new Random(3).nextBytes(content);
        // Port 0 picks a free port on loopback only, and the backlog of 50 leaves room for
        // parallel block connections.
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    new Thread(() -> answer(socket)).start();
                } catch (Exception e) {
                    return;
                }
            }
        });
        // Daemon, so the accept loop never keeps the JVM alive; closing the server in stopServer
        // makes accept throw, which ends the loop.
        accept.setDaemon(true);
        accept.start();
    }

    private void answer(Socket socket) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            String range = null;
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                if (line.toLowerCase().startsWith("range:")) {
                    range = line.substring(6).trim();
                }
            }
            ranges.add(range);
            // Strips "bytes=" and splits with limit -1, so an open range such as "bytes=40000-"
            // keeps an empty end part.
            String[] parts = range.substring(6).split("-", -1);
            int start = Integer.parseInt(parts[0]);
            // For "bytes=40000-59999": start 40000, end 59999, length 20000. An open range also
            // ends at 59999.
            int end = parts[1].isEmpty() ? content.length - 1 : Math.min(Integer.parseInt(parts[1]), content.length - 1);
            int length = end - start + 1;
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 206 Partial Content\r\nContent-Length: " + length + "\r\nContent-Range: bytes "
                    + start + "-" + end + "/" + content.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            // Only bounded ranges are cut, so an open tail request is always served whole. A
            // 20,000-byte block sends 10,000 bytes.
            boolean cut = breakOff && !parts[1].isEmpty();
            out.write(content, start, cut ? length / 2 : length);
            out.flush();
            if (cut) {
                Thread.sleep(100);
                socket.setSoLinger(true, 0); // reset, not a clean end
            }
            socket.close();
        } catch (Exception ignored) {
        }
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    /**
     * Polls up to 1,000 times, about ten seconds in all, idling the main looper each round so
     * posted callbacks run; returns null if no result arrived.
     */
    private String await(String[] result) throws InterruptedException {
        for (int i = 0; i < 1000 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result[0];
    }

    @Test
    public void aBrokenDownloadResumesFromItsSavedBlocks() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "rn");
        DownloadManager.getInstance().init(context);
        DownloadRequest request = new DownloadRequest.Builder()
                .url("http://127.0.0.1:" + server.getLocalPort() + "/bundle.zip")
                .directory(dir.getAbsolutePath()).fileName("bundle.zip").build();
        final String[] result = {null};
        EmptyLoaderListener listener = new EmptyLoaderListener() {
            @Override
            public void onFailed(String id, DownloadException e) {
                result[0] = "failed";
            }

            @Override
            public void onCompleted(String id, String path) {
                result[0] = "done";
            }
        };

        DownloadManager.getInstance().startDownload(request, listener);
        assertEquals("failed", await(result));

        breakOff = false;
        // Clears the log so the checks below see only the resumed attempt's requests.
        ranges.clear();
        result[0] = null;
        DownloadManager.getInstance().startDownload(request, listener);
        assertEquals("done", await(result));
        // The saved halves and the resumed rest must join without gap or overlap to match the
        // served bytes exactly.
        assertArrayEquals(content, Files.readAllBytes(new File(dir, "bundle.zip").toPath()));
        // The pattern treats 0, 20000 and 40000 as block starts; open ranges are always accepted.
        for (String range : ranges) {
            // every block went on from where the reset left it, not from its start
            assertTrue(range, range.endsWith("-") || !range.matches("bytes=(0|20000|40000)-.*"));
        }
    }

    @Test
    public void aRequestWithoutThreadCountSplitsIntoTheConfiguredThreadCount() {
        Context context = RuntimeEnvironment.getApplication();
        DownloadManager.getInstance().init(context);
        // made without build(), which would set the thread count (priority) to 1
        DownloadRequest request = new DownloadRequest(new DownloadRequest.Builder().url("http://127.0.0.1/x.zip")
                .directory(context.getCacheDir().getAbsolutePath()).fileName("x.zip"));
        DownloadConfig config = new DownloadConfig();
        config.retryCount = 0;
        // Runnable::run executes work on the calling thread; only the block count for 60,000 bytes
        // is checked, and it must equal the configured thread count.
        BatchDownloader downloader = new BatchDownloader("x", request, Runnable::run, DownloadManager.getInstance().getDatabase(), config, null);
        assertEquals(config.threadCount, downloader.createBlocks(60_000).size());
    }
}
