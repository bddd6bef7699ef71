/*
 * Drives the AdsManager facade end to end against a local StubServer, whose address the ad SDK
 * reads from a system property. Each test first clears the static singletons and init flags of
 * AdsManager, AdsControler and the three platform managers, so no config or loaded ad carries over
 * between tests. Callbacks queued on Robolectric's paused main looper arrive only when a test
 * idles it. RecordingCallBack captures their order, and Umeng reports are read back from log lines
 * under MobclickAgent.TAG. Ad configs are JSON arrays of platforms, each listing typed slots with
 * an ad id and a weight.
 */
package com.dravotor.lib_ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpServer;
import com.anythink.banner.api.ATBannerView;
import com.anythink.nativead.api.ATNativeAdView;
import com.dravotor.lib_ads.ChuanShanJia.CSJ_AdManager;
import com.dravotor.lib_ads.GDT.GDT_AdManager;
import com.dravotor.lib_ads.Topon.SplashActivity;
import com.dravotor.lib_ads.Topon.Topon_AdManager;
import com.dravotor.lib_ads.utils.Constant;
import com.umeng.analytics.MobclickAgent;
import com.xiaoxiaogame.stkp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.core.common.TrackingAgent;
import app.ads.load.AdSdk;
import app.download.callback.DownloadManagerTest;
import app.nativead.view.NativeAdLoaderTest;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    /**
     * The preload test expects the built-in config to request a feed ad under this same id, so
     * setUp registers an offer for it.
     */
    private static final String FEED_ID = "b5f572b55a5583";
    private StubServer server;
    private Activity activity;
    private AdsManager ads;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        // start() returns the address the SDK should call; tearDown clears the property again so
        // it does not outlive the server.
        System.setProperty(AdSdk.SERVER_PROPERTY, server.start());
        server.addOffer(FEED_ID, "Feed game");
        // These statics keep their values from one test to the next, so each is reset before
        // GetInstance builds a fresh manager.
        AdsManager.mAdsManager = null;
        AdsManager.bInit = false;
        AdsControler.mInstance = null;
        Topon_AdManager.mAdManager = null;
        Topon_AdManager.isInited = false;
        CSJ_AdManager.mAdManager = null;
        CSJ_AdManager.isInited = false;
        GDT_AdManager.mAdManager = null;
        GDT_AdManager.isInited = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ads = AdsManager.GetInstance();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(AdSdk.SERVER_PROPERTY);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric resets ShadowLog between tests, so the list holds only this test's reports, in
     * the order they were logged.
     */
    private static List<String> umengEvents() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MobclickAgent.TAG)) {
            events.add(item.msg);
        }
        return events;
    }

    /**
     * Builds a one-platform config with a single reward slot, for example platform("csj", "c1", 1)
     * gives a csj entry with appid "app-csj" and info [{"type":"reward","adid":"c1","w":1}].
     */
    private static String platform(String type, String adid, int weight) {
        return "{\"platform\":\"" + type + "\",\"appid\":\"app-" + type + "\",\"name\":\"n\",\"order\":1,\"info\":["
                + "{\"type\":\"reward\",\"adid\":\"" + adid + "\",\"w\":" + weight + "}]}";
    }

    @Test
    public void initWithConfigOrDefaultAndPreload() {
        // Preloading before any init loads nothing, so the Topon reward ad stays null.
        ads.preload();
        assertNull(Topon_AdManager.GetInstance().mRewardVideo.mRewardVideoAd);

        // An empty config string falls back to a built-in default whose first entry is a Topon
        // platform, and that init marks Topon as initialised.
        ads.init(activity, 1080, 1920, "");
        assertEquals("YOUR_TOPON_APP_ID", AdsControler.GetInstance().mAdConfigs.get(0).appid);
        assertTrue(Topon_AdManager.isInited);

        // Calling init a second time replaces the config. The preload after it then loads the feed
        // slot and both interaction slots named in Constant.ad_config.
        ads.init(activity, 1080, 1920, Constant.ad_config);
        ads.preload();
        idle();
        Topon_AdManager topon = Topon_AdManager.GetInstance();
        assertTrue(topon.mFeedAd.containsKey(FEED_ID));
        assertTrue(topon.mInteractionAd.containsKey("b5f16d0b1c7e04"));
        assertTrue(topon.mInteractionAd.containsKey("b5f16d0ba87813"));
        assertTrue(topon.canShowRewardVideo());
    }

    @Test
    public void rewardVideoPlaysAfterPreload() {
        RecordingCallBack callBack = new RecordingCallBack();
        ads.init(activity, 1080, 1920, Constant.ad_config);
        // Showing fails until a preload has loaded a reward video.
        assertFalse(ads.showRewardVideo(activity, callBack, "coin", "user", null));
        ads.preload();
        idle();
        assertTrue(ads.showRewardVideo(activity, callBack, "coin", "user", null));
        idle();
        // Only the first three events are compared, so any report the manager adds after the close
        // does not affect the test.
        assertEquals(Arrays.asList("onPlayStart:topon", "onPlayEnd:topon", "onClose:topon"), callBack.events.subList(0, 3));
    }

    @Test
    public void rewardPicksFollowWeightsAndFilter() {
        // Topon has weight 3 and csj weight 1. Over four shows, the expected picks are three Topon
        // and one csj in a fixed order, so for a given state the choice does not depend on chance.
        ads.init(activity, 1080, 1920, "[" + platform("topon", "t1", 3) + "," + platform("csj", "c1", 1) + "]");
        ads.preload();
        idle();
        List<String> picks = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            RecordingCallBack callBack = new RecordingCallBack();
            assertTrue(ads.showRewardVideo(activity, callBack, "coin", "user", null));
            idle();
            picks.add(callBack.events.get(0));
        }
        assertEquals(Arrays.asList("onPlayStart:topon", "onPlayStart:csj", "onPlayStart:topon", "onPlayStart:topon"), picks);

        RecordingCallBack filtered = new RecordingCallBack();
        // The last argument names platforms to leave out. Excluding topon leaves csj as the only
        // candidate even though Topon's weight is higher.
        assertTrue(ads.showRewardVideo(activity, filtered, "coin", "user", Arrays.asList("topon")));
        idle();
        assertEquals("onPlayStart:csj", filtered.events.get(0));
    }

    @Test
    public void feedAdShowsAndCloses() throws Exception {
        ads.init(activity, 1080, 1920, Constant.ad_config);
        RecordingCallBack callBack = new RecordingCallBack();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ads.showFeedAd("feed_high", activity, container, 800, 300, callBack);
        // The show is awaited with the polling helper rather than a single idle(), and only then
        // is the inserted native view checked.
        NativeAdLoaderTest.waitFor(() -> callBack.events.contains("OnShow:topon"));
        assertTrue(container.getChildAt(0) instanceof ATNativeAdView);
        // The interstitial uses its own callback, so it must add nothing to the feed callback's
        // events, as the assertion after the close checks.
        ads.showInteractionAd(activity, 600, 600, new RecordingCallBack());
        idle();

        // Closing by slot type removes the native view from the container and reports OnClose to
        // the callback that was passed at show time.
        ads.closeFeedAd("feed_high");
        assertEquals(Arrays.asList("OnShow:topon", "OnClose:topon"), callBack.events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void clickedInstallOfferDownloadsTheAppAndReportsIt() throws Exception {
        // Serves the APK bytes over local HTTP; the server is stopped only after both download
        // reports have arrived.
        HttpServer files = DownloadManagerTest.serve();
        // Reports that an earlier test left waiting have lost the timer that would send them.
        TrackingAgent.getInstance(activity).batcher.pending.clear();
        // The install offer's download URL points at the local file server, so clicking the ad
        // fetches DownloadManagerTest.APK.
        server.addOffer("feed-install", "Install game", "http://127.0.0.1:" + files.getAddress().getPort() + "/game.apk", "Game");
        String key = server.offers.get("feed-install").getString("offer_id");
        // The download is expected in the app's external Downloads directory, named after the
        // offer_id the stub server assigned.
        File apk = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), key + ".apk");
        // The config has only a feed_high slot, and it points at the install offer.
        ads.init(activity, 1080, 1920, "[{\"platform\":\"topon\",\"appid\":\"app-topon\",\"name\":\"n\",\"order\":1,\"info\":["
                + "{\"type\":\"feed_high\",\"adid\":\"feed-install\",\"w\":100}]}]");
        RecordingCallBack callBack = new RecordingCallBack();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ads.showFeedAd("feed_high", activity, container, 800, 300, callBack);
        NativeAdLoaderTest.waitFor(() -> callBack.events.contains("OnShow:topon"));
        container.getChildAt(0).performClick();

        List<String> statuses = new ArrayList<>();
        // Each poll advances the looper ten simulated seconds so batched tracking reports get
        // sent. It then rebuilds the status list from every batch the server holds and stops once
        // two download reports exist.
        NativeAdLoaderTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            statuses.clear();
            for (com.alibaba.fastjson.JSONArray batch : server.trackingBatches) {
                for (Object item : batch) {
                    com.alibaba.fastjson.JSONObject report = (com.alibaba.fastjson.JSONObject) item;
                    if ("download".equals(report.getString("type"))) {
                        statuses.add(report.getString("key") + ":" + report.getInteger("status"));
                    }
                }
            }
            return statuses.size() == 2;
        });
        files.stop(0);
        // The reports must name the offer key with status 1 and then status 2, in that order.
        assertEquals(Arrays.asList(key + ":1", key + ":2"), statuses);
        assertArrayEquals(DownloadManagerTest.APK, Files.readAllBytes(apk.toPath()));
        assertTrue(callBack.events.contains("OnClick:topon"));
    }

    @Test
    public void interactionAdsShowOrSayNoAd() {
        RecordingCallBack none = new RecordingCallBack();
        // This config has only a reward slot, so the interstitial call finds no slot and reports
        // OnNoAd with its message in place of the ad type.
        ads.init(activity, 1080, 1920, "[" + platform("topon", "t1", 3) + "]");
        ads.showInteractionAd(activity, 600, 600, none);
        assertEquals(Arrays.asList("OnNoAd:showInteractionAd OnNoad"), none.events);

        ads.init(activity, 1080, 1920, Constant.ad_config);
        RecordingCallBack interaction = new RecordingCallBack();
        ads.showInteractionAd(activity, 600, 600, interaction);
        idle();
        assertEquals(Arrays.asList("OnShow:topon", "OnClose:topon"), interaction.events);

        RecordingCallBack video = new RecordingCallBack();
        // The two video calls differ only in the final flag, and both are expected to show and
        // close the same way.
        ads.showInteractionVideoAd(activity, 600, 600, video, false);
        idle();
        RecordingCallBack reInit = new RecordingCallBack();
        ads.showInteractionVideoAd(activity, 600, 600, reInit, true);
        idle();
        assertEquals(Arrays.asList("OnShow:topon", "OnClose:topon"), video.events);
        assertEquals(Arrays.asList("OnShow:topon", "OnClose:topon"), reInit.events);
        assertEquals(Arrays.asList("onEvent Insert", "onEvent Insert", "onEvent FullScreenVideo", "onEvent FullScreenVideo"), umengEvents());
    }

    @Test
    public void bannerShowsInContainerAndCloses() {
        ads.init(activity, 1080, 1920, Constant.ad_config);
        RecordingCallBack callBack = new RecordingCallBack();
        FrameLayout container = new FrameLayout(activity);
        // The container is never attached to the activity, yet the banner view is still added to
        // it.
        ads.showBanner(activity, container, 600, 100, callBack);
        idle();
        assertTrue(container.getChildAt(0) instanceof ATBannerView);
        // Closing by the "banner" slot type removes the view and reports OnClose.
        ads.closeBanner("banner");
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("OnShow:topon", "OnClose:topon"), callBack.events);

        // A second banner shown through app.ui.BannerAd adds its own Umeng Banner report, which
        // makes two in all.
        app.ui.BannerAd banner = new app.ui.BannerAd(activity);
        banner.showBanner2(callBack);
        idle();
        assertTrue(banner.mBannerView.getChildAt(0) instanceof ATBannerView);
        assertEquals(Arrays.asList("onEvent Banner", "onEvent Banner"), umengEvents());
    }

    @Test
    public void splashEndsInTheGivenActivity() {
        ads.init(activity, 1080, 1920, Constant.ad_config);
        // showSplash only starts SplashActivity. The test builds that activity from the recorded
        // intent, because Robolectric does not launch started activities by itself.
        ads.showSplash(activity, "com.example.NextActivity", R.drawable.app_logo);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        assertEquals(1, splash.mSplashContainer.getChildCount());
        // 3000 ms of looper time is enough for the splash to finish and start the activity named
        // in the intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(splash.isFinishing());
        assertEquals("com.example.NextActivity", shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
