/*
 * Runs the whole app start-up in one Robolectric test and prints what happens instead of
 * asserting. It points the ad SDK and StatsTracker at a StubServer and adds a feed offer whose
 * download URL points at a local HttpServer. It opens LaunchActivity from a launcher intent,
 * grants and answers its permission request, then builds whichever activity the launch screen
 * started. After idling, it shows a feed ad in a new container and clicks it. It then waits for
 * the download and prints the feed events, the downloaded files, selected log tags and everything
 * the server received.
 */
package com.dravotor.fire;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dravotor.fire.activitys.LaunchActivity;
import com.dravotor.fire.activitys.LaunchActivityTest;
import com.dravotor.fire.utils.Utils;
import com.dravotor.lib_ads.AdsManager;
import com.dravotor.lib_ads.RecordingCallBack;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;

import app.ads.load.AdSdk;
import app.download.callback.DownloadManagerTest;
import sdk.fire.app.stats.StatsTracker;
import stub.server.StubServer;

/**
 * Starts the app under Robolectric with the stand-in server, as the launcher would, and prints
 * the screens it opens and what it logs and sends. Not part of the test run:
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer();
        String url = server.start();
        System.setProperty(AdSdk.SERVER_PROPERTY, url);
        System.setProperty(StatsTracker.SERVER_PROPERTY, url);
        // DownloadManagerTest.serve() gives a local HTTP server. Its port goes into the offer's
        // download URL, so the click downloads from inside this process.
        HttpServer files = DownloadManagerTest.serve();
        server.addOffer("b5f572b55a5583", "Feed offer", "http://127.0.0.1:" + files.getAddress().getPort() + "/game.apk", "Feed game");
        Utils.DEBUG_ENABLE = true;
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName() + ", server " + url);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        System.out.println("screen: " + launch.getClass().getName());
        // Prints the permissions the launch screen requested before any were granted.
        System.out.println("asked for: " + String.join(", ", shadowOf(launch).getLastRequestedPermission().requestedPermissions));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LaunchActivity.requiredPermissions);
        // An array of zeros means every requested permission is granted, since PERMISSION_GRANTED
        // is 0.
        LaunchActivityTest.answer(launch, new int[LaunchActivity.requiredPermissions.length]);
        System.out.println("permissions granted; launch screen finishing: " + launch.isFinishing());

        Intent next = shadowOf(launch).getNextStartedActivity();
        // The next activity is built from the started intent's class name, so the run follows
        // wherever the launch screen leads without naming the class.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("screen: " + main.getClass().getName());

        // Six one-second steps let the SDK start and load its ads before the feed ad is requested.
        idle(6);

        // The game shows the feed ad, and the player clicks it: the offer's app downloads.
        RecordingCallBack feedEvents = new RecordingCallBack();
        FrameLayout feed = new FrameLayout(main);
        // The container is 300 pixels high, matching the height passed to showFeedAd.
        main.addContentView(feed, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        AdsManager.GetInstance().showFeedAd("feed_high", main, feed, 800, 300, feedEvents);
        idle(1);
        // The feed ad's view is the container's first child. Clicking it starts the offer's
        // download, and twelve more seconds give the download time to finish.
        feed.getChildAt(0).performClick();
        idle(12);
        System.out.println("feed ad: " + feedEvents.events);
        for (File file : main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).listFiles()) {
            System.out.println("downloaded: " + file.getName() + ", " + file.length() + " bytes");
        }
        files.stop(0);

        System.out.println("--- logged ---");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only log lines with these tags are printed, which limits the output to the SDK,
            // stats, tracking and download logs.
            if (item.tag.matches("wj_smo|AdAdapter|StatsTracker|MobclickAgent|SdkLog|TrackingAgent|StatusReporter|DownloadManager")) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
        System.out.println("--- the server took ---");
        server.statsEvents.forEach(event -> System.out.println("stats " + event));
        server.trackingBatches.forEach(batch -> System.out.println("tracking " + batch));
        server.stop();
    }

    /**
     * Each step advances the main looper by one second, then sleeps 300 ms of real time so worker
     * threads can reach the servers.
     */
    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(300);
        }
    }
}
