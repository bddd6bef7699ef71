/*
 * Checks that VideoBridge runs a call at once on the main thread, but posts it to the main looper
 * when it is called from another thread. Calls are counted as the log lines written under
 * BaseVideoBridge.TAG, read through Robolectric's ShadowLog.
 */
package com.mintegral.msdk.video.js.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VideoBridgeTest {

    private static long bridgeCalls() {
        return ShadowLog.getLogsForTag(BaseVideoBridge.TAG).size();
    }

    @Test
    public void mainThreadCallRunsAtOnce() {
        new VideoBridge().click("ctx", "1");
        assertEquals(1, bridgeCalls());
        assertEquals("click ctx 1", ShadowLog.getLogsForTag(BaseVideoBridge.TAG).get(0).msg);
    }

    @Test
    public void otherThreadCallRunsOnMainLooper() throws Exception {
        VideoBridge bridge = new VideoBridge();
        Thread thread = new Thread(() -> bridge.playerPlay("ctx", "2"));
        thread.start();
        thread.join();
        // The thread has finished, yet nothing is logged, because the call is still queued; idling
        // the main looper runs it.
        assertEquals(0, bridgeCalls());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, bridgeCalls());
    }
}
