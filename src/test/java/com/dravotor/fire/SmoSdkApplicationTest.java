/*
 * Runs the game's MainActivity under Robolectric with both the ad SDK and StatsTracker pointed at
 * one StubServer. Before each test, a LaunchActivity goes through its full lifecycle. The tests
 * count the stats events the server received for a given path and event name, and the StatsTracker
 * log lines that show a successful answer, while waitFor pumps the main looper. They cover launch
 * and resume reporting across returns to the foreground, and the ping that starts with the main
 * screen.
 */
package com.dravotor.fire;

import static app.nativead.view.NativeAdLoaderTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dravotor.fire.activitys.LaunchActivity;
import com.dravotor.fire.utils.Utils;
import com.fire.unitybridge.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.ads.load.AdSdk;
import sdk.core.init.SdkInitHelper;
import sdk.fire.app.stats.StatsTracker;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SmoSdkApplicationTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Resetting the static flag lets each test see MainActivity start the SDK afresh.
        SdkInitHelper.initialized = false;
        server = new StubServer();
        String url = server.start();
        System.setProperty(AdSdk.SERVER_PROPERTY, url);
        System.setProperty(StatsTracker.SERVER_PROPERTY, url);
        // The launch screen comes first, as from the launcher, and is gone before the game shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LaunchActivity.requiredPermissions);
        Robolectric.buildActivity(LaunchActivity.class).setup().pause().stop().destroy();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(AdSdk.SERVER_PROPERTY);
        System.clearProperty(StatsTracker.SERVER_PROPERTY);
    }

    /** How many event logs of this kind the server took, each with a good signature and edata. */
    private long received(String event, String path) {
        // Matches on the request path and on the event field inside data.ed. That field is itself
        // a JSON string and needs a second parse.
        return server.statsEvents.stream().filter(e -> e.getString("path").equals(path)
                && JSON.parseObject(e.getJSONObject("data").getString("ed")).getString("event").equals(event)).count();
    }

    private static long answered(String event) {
        // Counts StatsTracker log lines for this event that show status 200, code 0 and msg ok.
        return ShadowLog.getLogsForTag(StatsTracker.TAG).stream()
                .filter(item -> item.msg.equals(event + " answered 200: code=0 msg=ok")).count();
    }

    @Test
    public void foregroundWithMainReportsLaunchAndResumeAfterLongAbsence() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> received("launch", "/v1/d_api") == 1);

        // Each return to the foreground sends another launch event, but a short absence sends no
        // resume.
        main.pause().stop();
        main.restart();
        waitFor(() -> received("launch", "/v1/d_api") == 2);
        assertEquals(0, received("resume", "/v1/d_api"));

        main.pause().stop();
        // Moving the last active time back by 1801 makes the next restart count as a long absence.
        // That restart sends a resume as well as the third launch.
        SmoSdkApplication.lastActiveTime = Utils.getCurTime() - 1801;
        main.restart();
        waitFor(() -> received("resume", "/v1/d_api") == 1);
        assertEquals(3, received("launch", "/v1/d_api"));
        waitFor(() -> answered("resume") == 1);
        // The first stats event the server took carries the common fields checked here.
        JSONObject data = server.statsEvents.get(0).getJSONObject("data");
        assertEquals("android", data.getString("os"));
        assertEquals("event_log", server.statsEvents.get(0).getString("api"));
    }

    @Test
    public void mainStartsThePingEveryTwoSeconds() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(SdkInitHelper.initialized);
        // 4000 ms of looper time gives three pings: one at start and one every 2000 ms. Another
        // 2000 ms gives the fourth.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        waitFor(() -> received("ping", "/v1/ptk") == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        waitFor(() -> received("ping", "/v1/ptk") == 4);
    }
}
