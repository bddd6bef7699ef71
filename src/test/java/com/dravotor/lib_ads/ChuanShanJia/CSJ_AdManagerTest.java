/*
 * Exercises CSJ_AdManager directly: reward video, feed, interstitial and full-screen video,
 * splash, behaviour when not initialised, and the global download listener that init registers.
 * setUp clears the manager's static instance and init flag, then calls init, so every test starts
 * with an initialised manager. SDK work is queued on the paused main looper, and tests idle it
 * before checking results. Most assertions compare the exact event order recorded by
 * RecordingCallBack.
 */
package com.dravotor.lib_ads.ChuanShanJia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadInfo;
import com.dravotor.lib_ads.ChuanShanJia.service.AppDownloadStatusListener;
import com.dravotor.lib_ads.RecordingCallBack;
import com.xiaoxiaogame.stkp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CSJ_AdManagerTest {
    /**
     * The class name is only carried in an intent and compared against the component the splash
     * starts.
     */
    private static final String NEXT = "com.example.NextActivity";
    private Activity activity;
    private CSJ_AdManager manager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        CSJ_AdManager.mAdManager = null;
        CSJ_AdManager.isInited = false;
        CSJ_AdManager.init(activity, "app", "game");
        manager = CSJ_AdManager.GetInstance();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardVideoLoadsAndPlays() {
        RecordingCallBack callBack = new RecordingCallBack();
        // No reward video is ready before loadRewardVideo has run and the looper has been idled.
        assertFalse(manager.canShowRewardVideo());
        manager.loadRewardVideo(activity, "reward", 1, "user", 1, "coin", "tip");
        idle();
        assertTrue(manager.canShowRewardVideo());
        assertTrue(manager.showRewardVideo("reward", activity, callBack, "coin", "tip"));
        // The loaded video is used up by the first show, so an immediate second show returns
        // false.
        assertFalse(manager.showRewardVideo("reward", activity, callBack, "coin", "tip"));
        idle();
        // onLoadVideoDone reaches the show's callback only after onClose, since the earlier load
        // call was given no callback.
        assertEquals(Arrays.asList("onPlayStart:csj", "onPlayEnd:csj", "onClose:csj", "onLoadVideoDone:csj"), callBack.events);
    }

    @Test
    public void feedAdShowsInContainerAndCloses() {
        RecordingCallBack callBack = new RecordingCallBack();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        manager.showFeedAd("feed", activity, container, 300, 200, callBack);
        // The feed view is added only after the load posted to the looper has run.
        assertEquals(0, container.getChildCount());
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals(1, manager.getFeedAdCount("feed"));

        FrameLayout second = new FrameLayout(activity);
        // Showing the same ad id in a second container moves the existing view at once, with no
        // idle, leaving the first container empty and reporting no second OnShow.
        manager.showFeedAd("feed", activity, second, 300, 200, callBack);
        assertEquals(1, second.getChildCount());
        assertEquals(0, container.getChildCount());

        manager.closeFeedAd("feed", "user");
        assertEquals(Arrays.asList("OnShow:csj", "OnClose:csj"), callBack.events);
    }

    @Test
    public void interactionAndFullScreenVideoShowAndClose() {
        RecordingCallBack interaction = new RecordingCallBack();
        // The interstitial shows without a separate load call. The full-screen video below needs
        // loadInteractionVideoAd first.
        manager.showInteractionAd("inter", activity, 300, 300, interaction);
        idle();
        assertEquals(Arrays.asList("OnShow:csj", "OnClose:csj"), interaction.events);

        RecordingCallBack video = new RecordingCallBack();
        manager.loadInteractionVideoAd(activity, "video", 300, 300);
        idle();
        manager.showInteractionVideoAd("video", activity, 300, 300, video);
        idle();
        assertEquals(Arrays.asList("OnShow:csj", "OnClose:csj"), video.events);
    }

    @Test
    public void videoShownAgainBeforeTheReloadPlaysAFreshAd() {
        manager.loadInteractionVideoAd(activity, "video", 300, 300);
        idle();
        manager.showInteractionVideoAd("video", activity, 300, 300, new RecordingCallBack());
        // runOneTask runs only the first queued task, so the earlier video has not finished when
        // the second show is requested.
        shadowOf(Looper.getMainLooper()).runOneTask();
        RecordingCallBack next = new RecordingCallBack();
        manager.showInteractionVideoAd("video", activity, 300, 300, next);
        idle();
        // The second callback still gets a full show and close, rather than events from the
        // earlier ad.
        assertEquals(Arrays.asList("OnShow:csj", "OnClose:csj"), next.events);
    }

    @Test
    public void splashEndsInTheGivenActivity() {
        manager.showSplash(activity, "splash", NEXT, R.drawable.app_logo);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        assertEquals(1, splash.mSplashContainer.getChildCount());
        // Right after setup the splash is still shown; it finishes only once looper time has
        // advanced.
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(splash.isFinishing());
        assertEquals(NEXT, shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutInitNothingShows() {
        // The flag is cleared after init, so every call below behaves as if the SDK was never
        // initialised.
        CSJ_AdManager.isInited = false;
        manager.loadRewardVideo(activity, "reward", 1, "user", 1, "coin", "tip");
        assertFalse(manager.canShowRewardVideo());
        assertFalse(manager.showRewardVideo("reward", activity, new RecordingCallBack(), "coin", "tip"));
        assertEquals(0, manager.getFeedAdCount("feed"));
        // With no SDK, the splash call starts the given activity directly; a logo id of 0 is
        // accepted on this path.
        manager.showSplash(activity, "splash", NEXT, 0);
        assertEquals(NEXT, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadListenerIsRegisteredAndReportsPercent() {
        assertTrue(TTAdSdk.getAdManager().globalAppDownloadListener instanceof AppDownloadStatusListener);
        // The first log line shows 512 out of 2048 as 25%. The paused report, with a size of -1,
        // logs 0% rather than a negative or failed percentage.
        TTAdSdk.getAdManager().globalAppDownloadListener.onDownloadActive(new TTAppDownloadInfo(7, 512, 2048, "g.apk", "Game", 0));
        TTAdSdk.getAdManager().globalAppDownloadListener.onDownloadPaused(new TTAppDownloadInfo(7, 1, -1, "g.apk", "Game", 0));
        assertEquals("下载中----Game---25%", ShadowLog.getLogsForTag("TTGlobalDownload").get(0).msg);
        assertEquals("暂停----Game---0%", ShadowLog.getLogsForTag("TTGlobalDownload").get(1).msg);
    }
}
