/*
 * Runs the loading screen under Robolectric and checks that its background view exists, that the
 * ball animation ends at its final translation, that at least six seconds of looper time pass
 * during setup, and that the activity then finishes itself.
 */
package com.dravotor.fire.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.xiaoxiaogame.stkp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LodingActivityTest {

    @Test
    public void finishesWhenAnimationEnds() {
        long start = SystemClock.uptimeMillis();
        // The paused main looper runs the animation frames to their end while the activity is set up.
        LodingActivity activity = Robolectric.buildActivity(LodingActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.loading_bg));
        assertEquals(920f, activity.ballView.getTranslationX(), 0.01f);
        // SystemClock here is Robolectric's simulated clock, so the 6000 ms gap measures how far
        // the paused looper advanced during setup, not real waiting.
        assertTrue(SystemClock.uptimeMillis() - start >= 6000);
        assertTrue(activity.isFinishing());
    }
}
