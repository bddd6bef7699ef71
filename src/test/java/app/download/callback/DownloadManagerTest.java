/*
 * Tests DownloadManager against a local HTTP server that serves a fixed random APK body and
 * honours a Range start. Each test enqueues tasks, or drives listener.onCancel directly, then
 * polls with waitFor until the manager's maps, the DownloadRecorder preferences or the
 * StatusReporter log reach the end state. The cases cover queued tasks running one after another
 * and a failed task being dropped with its record. They also cover an already complete file ending
 * in success, and pause keeping progress while stop discards it.
 */
package app.download.callback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static app.nativead.view.NativeAdLoaderTest.waitFor;

import android.content.Context;
import android.content.SharedPreferences;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.ads.load.StatusReporter;
import app.download.callback.record.DownloadRecorder;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    /**
     * 20000 bytes filled from the fixed seed 7, so every run serves the same content.
     */
    public static final byte[] APK = new byte[20000];
    private HttpServer server;
    private String base;
    private DownloadManager manager;
    private SharedPreferences records;

    static {
        new Random(7).nextBytes(APK);
    }

    /** Serves APK at /game.apk on 127.0.0.1, from a Range's start on; 416 past its end. */
    public static HttpServer serve() throws IOException {
        // Port 0 lets the system choose a free port, which setUp reads back to build base.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            // The header's digits are read as the start offset; for example, bytes=5000- gives
            // 5000.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            // A start at or past the end, for example bytes=20000-, gets 416 with no body.
            if (from >= APK.length) {
                exchange.sendResponseHeaders(416, -1);
            } else {
                // Any Range, even bytes=0-, is answered with 206; the length is the number of
                // bytes left from the start.
                exchange.sendResponseHeaders(range == null ? 200 : 206, APK.length - from);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(APK, from, APK.length - from);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    @Before
    public void setUp() throws Exception {
        server = serve();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        Context context = RuntimeEnvironment.getApplication();
        manager = new DownloadManager(context);
        records = context.getSharedPreferences(DownloadRecorder.PREFS, Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private DownloadTask task(String key, String path) {
        DownloadTask task = new DownloadTask();
        task.key = key;
        task.name = key + ".apk";
        task.url = base + path;
        task.path = new File(RuntimeEnvironment.getApplication().getFilesDir(), key + ".apk").getPath();
        task.adType = "csj";
        task.adSource = "feed";
        task.extra = 7;
        return task;
    }

    private static List<String> statuses() {
        List<String> list = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(StatusReporter.TAG)) {
            // Drops any trailing error text, so each entry compares as key and status only.
            list.add(item.msg.replaceAll(" err:.*", ""));
        }
        return list;
    }

    @Test
    public void queuedTaskDownloadsAndTheNextStarts() throws Exception {
        DownloadTask first = task("a", "/game.apk");
        DownloadTask second = task("b", "/game.apk");
        manager.enqueue(first);
        manager.enqueue(second);
        // Each task logs status 1 and then status 2, so four entries mean both tasks have ended.
        waitFor(() -> statuses().size() == 4);

        assertEquals(APK.length, new File(first.path).length());
        assertTrue(manager.pending.isEmpty());
        assertTrue(manager.running.isEmpty());
        assertEquals("done:" + first.path, records.getString("a", null));
        // Both of a's statuses come before b's, so b starts only after a has finished.
        assertEquals(List.of("key:a status:1", "key:a status:2", "key:b status:1", "key:b status:2"), statuses());
    }

    @Test
    public void failedDownloadIsDroppedAndTheNextStarts() throws Exception {
        DownloadTask missing = task("m", "/missing.apk");
        DownloadTask next = task("n", "/game.apk");
        // An existing progress record for m, which the failure must remove.
        records.edit().putString("m", "5/10").commit();
        manager.enqueue(missing);
        manager.enqueue(next);
        waitFor(() -> manager.finished != null && manager.finished.containsKey("n"));

        assertFalse(manager.pending.containsKey("m"));
        assertNull(records.getString("m", null));
        // The failed task's first log entry is status 3, with no status 1 before it.
        assertEquals("key:m status:3", statuses().get(0));
    }

    @Test
    public void alreadyCompleteFileEndsInSuccess() throws Exception {
        DownloadTask task = task("c", "/game.apk");
        // The whole body already sits at the path; the server answers a Range from byte 20000 with
        // 416, and the task must still end as done with the bytes unchanged.
        Files.write(new File(task.path).toPath(), APK);
        manager.enqueue(task);
        waitFor(() -> manager.finished != null && manager.finished.containsKey("c"));
        assertEquals("done:" + task.path, records.getString("c", null));
        assertArrayEquals(APK, Files.readAllBytes(new File(task.path).toPath()));
    }

    @Test
    public void pauseKeepsProgressAndGoesOnWhileStopDropsIt() throws Exception {
        DownloadTask paused = task("p", "/game.apk");
        DownloadTask stopped = task("s", "/game.apk");
        DownloadTask next = task("q", "/game.apk");
        // q waits in pending, so ending p has something to start next.
        manager.pending.put("q", next);

        manager.running.put("p", paused);
        // Ending p through this call must keep its 10/100 progress on record and let the pending q
        // start.
        manager.listener.onCancel(paused, 10, 100, 2);
        waitFor(() -> manager.finished != null && manager.finished.containsKey("q"));
        assertEquals("10/100", records.getString("p", null));

        manager.pending.put("r", task("r", "/game.apk"));
        manager.running.put("s", stopped);
        records.edit().putString("s", "10/100").commit();
        // This call must remove s's record instead of keeping its progress.
        manager.listener.onCancel(stopped, 10, 100, 3);
        waitFor(() -> !records.contains("s"));
        // Gives the manager time to start a next task if it were going to; r must still be pending
        // afterwards.
        Thread.sleep(200);
        assertTrue(manager.running.isEmpty());
        assertTrue(manager.pending.containsKey("r"));
    }
}
