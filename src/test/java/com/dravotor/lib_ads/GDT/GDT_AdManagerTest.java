/*
 * Exercises GDT_AdManager directly for reward video, feed, interstitial and splash, including
 * failed loads and calls made after the init flag is cleared. setUp resets the manager's static
 * instance and init flag, then initialises it with fixed ids. Results appear only after the paused
 * main looper is idled, and RecordingCallBack checks their exact order. GDTADManager.noFill is a
 * static switch that makes loads fail.
 */
package com.dravotor.lib_ads.GDT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.dravotor.lib_ads.RecordingCallBack;
import com.qq.e.comm.managers.GDTADManager;
import com.xiaoxiaogame.stkp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GDT_AdManagerTest {
    private static final String NEXT = "com.example.NextActivity";
    private Activity activity;
    private GDT_AdManager manager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GDT_AdManager.mAdManager = null;
        GDT_AdManager.isInited = false;
        GDT_AdManager.init(activity, "app", "game");
        manager = GDT_AdManager.GetInstance();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardVideoLoadsAndPlays() {
        RecordingCallBack callBack = new RecordingCallBack();
        manager.loadRewardVideo(activity, "reward", 1, "user", 1, "", "");
        // Unlike the load call itself, readiness turns true only after the looper runs the queued
        // load.
        assertFalse(manager.canShowRewardVideo());
        idle();
        assertTrue(manager.canShowRewardVideo());
        assertTrue(manager.showRewardVideo("reward", activity, callBack));
        // A shown reward video is used up, so a second show fails until another load completes.
        assertFalse(manager.showRewardVideo("reward", activity, callBack));
        idle();
        // onLoadVideoDone arrives last, after the close, on the callback passed to the show.
        assertEquals(Arrays.asList("onPlayStart:gdt", "onPlayEnd:gdt", "onClose:gdt", "onLoadVideoDone:gdt"), callBack.events);
    }

    @Test
    public void feedAdShowsInContainerAndCloses() {
        RecordingCallBack callBack = new RecordingCallBack();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        manager.showFeedAd("feed", activity, container, 300, 200, callBack);
        idle();
        assertEquals(1, container.getChildCount());
        FrameLayout second = new FrameLayout(activity);
        // The second container gets the feed view at once without idling, and no second OnShow is
        // reported.
        manager.showFeedAd("feed", activity, second, 300, 200, callBack);
        assertEquals(1, second.getChildCount());
        manager.closeFeedAd("feed", "user");
        assertEquals(Arrays.asList("OnShow:gdt", "OnClose:gdt"), callBack.events);
    }

    @Test
    public void interactionShowsAndCloses() {
        RecordingCallBack callBack = new RecordingCallBack();
        manager.showInteractionAd("inter", activity, 300, 300, callBack);
        idle();
        assertEquals(Arrays.asList("OnShow:gdt", "OnClose:gdt"), callBack.events);
    }

    @Test
    public void failedLoadsAreReportedAndTheNextShowLoadsAgain() {
        // noFill is static, so it is set back to false within this test before later tests run.
        GDTADManager.noFill = true;
        RecordingCallBack feed = new RecordingCallBack();
        manager.showFeedAd("feed", activity, new FrameLayout(activity), 300, 200, feed);
        RecordingCallBack interaction = new RecordingCallBack();
        manager.showInteractionAd("inter", activity, 300, 300, interaction);
        idle();
        GDTADManager.noFill = false;
        // After a failed load, the next interstitial show loads again and succeeds, adding its
        // events to the same callback after the earlier failure.
        manager.showInteractionAd("inter", activity, 300, 300, interaction);
        idle();
        // The feed show reports only the failure; nothing is retried on its behalf.
        assertEquals(Arrays.asList("OnShowFailed:gdt"), feed.events);
        assertEquals(Arrays.asList("OnShowFailed:gdt", "OnShow:gdt", "OnClose:gdt"), interaction.events);
    }

    @Test
    public void splashEndsInTheGivenActivity() {
        manager.showSplash(activity, "splash", NEXT, R.drawable.app_logo);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        assertEquals(1, splash.mSplashContainer.getChildCount());
        // Advancing 3000 ms of looper time lets the splash finish and start the activity named in
        // the intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(splash.isFinishing());
        assertEquals(NEXT, shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutInitNothingShows() {
        // With the flag cleared after init, no reward video can be shown, and the splash goes
        // straight to the given activity.
        GDT_AdManager.isInited = false;
        assertFalse(manager.canShowRewardVideo());
        assertFalse(manager.showRewardVideo("reward", activity, new RecordingCallBack()));
        manager.showSplash(activity, "splash", NEXT, 0);
        assertEquals(NEXT, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
