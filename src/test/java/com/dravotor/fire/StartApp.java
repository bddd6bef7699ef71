package com.dravotor.fire;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dravotor.fire.activitys.LaunchActivity;
import com.dravotor.fire.activitys.LaunchActivityTest;
import com.dravotor.fire.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.ads.load.AdSdk;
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
        server.addOffer("b5f572b55a5583", "Feed offer");
        Utils.DEBUG_ENABLE = true;
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName() + ", server " + url);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        System.out.println("screen: " + launch.getClass().getName());
        System.out.println("asked for: " + String.join(", ", shadowOf(launch).getLastRequestedPermission().requestedPermissions));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LaunchActivity.requiredPermissions);
        LaunchActivityTest.answer(launch, new int[LaunchActivity.requiredPermissions.length]);
        System.out.println("permissions granted; launch screen finishing: " + launch.isFinishing());

        Intent next = shadowOf(launch).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("screen: " + main.getClass().getName());

        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(300);
        }

        System.out.println("--- logged ---");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.matches("wj_smo|AdAdapter|StatsTracker|MobclickAgent|SdkLog|TrackingAgent|StatusReporter")) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
        System.out.println("--- the server took ---");
        server.statsEvents.forEach(event -> System.out.println("stats " + event));
        server.trackingBatches.forEach(batch -> System.out.println("tracking " + batch));
        server.stop();
    }
}
