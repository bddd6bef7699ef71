/*
 * Tests AdBatcher's timing and batch limit on Robolectric's main looper, which moves only when
 * idleFor advances it. Each test starts AdSdk with a new ad-space id and sets delay and
 * maxBatchSize on that space's config before building the batcher. RecordingBatcher records each
 * sent batch as the list of its items' n values. The cases cover a delayed batch, a full batch
 * sent at once, and a zero delay.
 */
package app.ads.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.config.AdConfig;
import app.ads.config.AdConfigStore;
import app.ads.load.request.AdRequestItem;

@RunWith(RobolectricTestRunner.class)
public class AdBatcherTest {

    static class RecordingBatcher extends AdBatcher<AdRequestItem> {
        final List<List<Integer>> sent = new ArrayList<>();

        RecordingBatcher() {
            super(RuntimeEnvironment.getApplication());
        }

        /**
         * Replaces the real send, so no request leaves the test; only the order and grouping of
         * items are kept.
         */
        @Override
        public void send(List<AdRequestItem> list) {
            List<Integer> ids = new ArrayList<>();
            for (AdRequestItem item : list) {
                ids.add(item.data.optInt("n"));
            }
            sent.add(ids);
        }

        void add(int n) throws Exception {
            add(new AdRequestItem(new JSONObject().put("n", n)));
        }
    }

    private static RecordingBatcher batcher(long delay, int maxBatchSize) {
        // System.nanoTime makes the id new on each call, so each test sets the config of its own
        // ad space.
        AdSdk.getInstance().init(RuntimeEnvironment.getApplication(), "space-" + System.nanoTime());
        AdConfig config = AdConfigStore.getInstance(RuntimeEnvironment.getApplication())
                .getConfig(AdSdk.getInstance().getDefaultAdSpaceId());
        // Set before the batcher is built, so the batcher made next runs with these values.
        config.delay = delay;
        config.maxBatchSize = maxBatchSize;
        return new RecordingBatcher();
    }

    @Test
    public void itemsWaitForTheDelayAndGoTogether() throws Exception {
        RecordingBatcher batcher = batcher(5000, 10);
        batcher.add(1);
        batcher.add(2);
        // After 4000 of the 5000 ms nothing has been sent; 1500 ms more passes the delay, and both
        // items go as one batch in the order they were added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertTrue(batcher.sent.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(Arrays.asList(Arrays.asList(1, 2)), batcher.sent);
    }

    @Test
    public void batchLimitSendsAtOnceInReverse() throws Exception {
        RecordingBatcher batcher = batcher(5000, 3);
        for (int n = 0; n < 5; n++) {
            batcher.add(n);
        }
        // With a limit of 3, the third add sends items 0, 1 and 2 at once, newest first; 3 and 4
        // wait for the delay and then go in the order added.
        assertEquals(Arrays.asList(Arrays.asList(2, 1, 0)), batcher.sent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(Arrays.asList(3, 4), batcher.sent.get(1));
    }

    @Test
    public void withoutDelayEachIsSentAtOnce() throws Exception {
        RecordingBatcher batcher = batcher(0, 10);
        batcher.add(1);
        batcher.add(2);
        // With a delay of 0, each add sends its own one-item batch before it returns, with no
        // looper time needed.
        assertEquals(Arrays.asList(Arrays.asList(1), Arrays.asList(2)), batcher.sent);
    }
}
