/*
 * Drives LaunchActivity's permission flow under Robolectric, with ads and stats pointed at a
 * StubServer. Permission answers are fed back through Activity's private
 * dispatchRequestPermissionsResult. The rationale flag is set on the package manager shadow, and
 * the next started activity is read from the activity shadow. The tests cover four cases: granted
 * permissions go straight to MainActivity, which then starts the SDK and loads the ad
 * configuration. A refusal that can be asked again shows PermissionDialog, asks once more, then
 * goes on. A refusal that cannot be asked again sends the user to app settings, and coming back
 * from settings checks again.
 */
package com.dravotor.fire.activitys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ImageView;

import com.dravotor.lib_ads.AdsControler;
import com.dravotor.lib_ads.Topon.Topon_AdManager;
import com.fire.unitybridge.MainActivity;
import com.xiaoxiaogame.stkp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import app.ads.load.AdSdk;
import app.stats.FirstLaunchPrefs;
import app.ui.PermissionDialog;
import sdk.core.init.SdkInitHelper;
import sdk.fire.app.stats.StatsTracker;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    /**
     * One PERMISSION_DENIED value (-1) per requested permission. Its length must match
     * LaunchActivity.requiredPermissions, which gives five entries here.
     */
    private static final int[] REFUSED = {-1, -1, -1, -1, -1};
    private Application app;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Resetting the static flag lets grantedStartOpensMainWhichStartsTheSdk see MainActivity
        // start the SDK in this test.
        SdkInitHelper.initialized = false;
        server = new StubServer();
        String url = server.start();
        System.setProperty(AdSdk.SERVER_PROPERTY, url);
        System.setProperty(StatsTracker.SERVER_PROPERTY, url);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(AdSdk.SERVER_PROPERTY);
        System.clearProperty(StatsTracker.SERVER_PROPERTY);
    }

    private LaunchActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
    }

    private void rationale(boolean show) {
        for (String permission : LaunchActivity.requiredPermissions) {
            // Sets, for every required permission, whether a rationale should be shown. The tests
            // use this to steer LaunchActivity between asking again and sending the user to
            // settings.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, show);
        }
    }

    private static void refuse(LaunchActivity activity) throws Exception {
        answer(activity, REFUSED);
    }

    /** Hands the results back the way the system does, which also ends the pending request. */
    public static void answer(LaunchActivity activity, int[] results) throws Exception {
        // These extras are the names and results that Activity reads when dispatching a permission
        // answer. The dispatch method is private, hence the reflection below.
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", LaunchActivity.requiredPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        Method dispatch = Activity.class.getDeclaredMethod("dispatchRequestPermissionsResult", int.class, Intent.class);
        dispatch.setAccessible(true);
        // The answer is dispatched with request code 100.
        dispatch.invoke(activity, 100, data);
    }

    private static String nextActivity(LaunchActivity activity) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one started
        // activity.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void grantedStartOpensMainWhichStartsTheSdk() {
        shadowOf(app).grantPermissions(LaunchActivity.requiredPermissions);
        LaunchActivity activity = launch();
        ImageView image = activity.findViewById(R.id.launchimageView);
        // The launch screen's image must come from the app_logo drawable.
        assertEquals(R.drawable.app_logo, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(MainActivity.class.getName(), nextActivity(activity));
        assertTrue(activity.isFinishing());

        // Building MainActivity is what starts the SDK. Afterwards the ad configuration and the ad
        // manager's maps hold the placements checked below.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(SdkInitHelper.initialized);
        assertEquals("b5f16d09650688", AdsControler.GetInstance().mAdConfigs.get(0).info.get(0).adid);
        assertTrue(Topon_AdManager.GetInstance().mInteractionAd.containsKey("b5f16d0b1c7e04"));
        assertTrue(Topon_AdManager.GetInstance().mFeedAd.containsKey("b5f572b55a5583"));
    }

    @Test
    public void refusalThatCanBeAskedAgainRetriesThenGoesOn() throws Exception {
        rationale(true);
        // Nothing has marked the first launch yet, which matters for the phone-info request
        // checked after the second refusal.
        assertTrue(FirstLaunchPrefs.isFirstLaunch(app));
        LaunchActivity activity = launch();
        assertArrayEquals(LaunchActivity.requiredPermissions, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        refuse(activity);
        PermissionDialog dialog = (PermissionDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Kept so the test can show that the dialog's positive click issues a new permission
        // request.
        Object firstRequest = shadowOf(activity).getLastRequestedPermission();
        dialog.positiveButton.performClick();
        assertFalse(dialog.isShowing());
        assertNotSame(firstRequest, shadowOf(activity).getLastRequestedPermission());

        // A second refusal goes on to MainActivity instead of showing the dialog again.
        refuse(activity);
        assertEquals(MainActivity.class.getName(), nextActivity(activity));
        // First launch: phone info is fetched, which asks for READ_PHONE_STATE on its own.
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertFalse(FirstLaunchPrefs.isFirstLaunch(app));

        // On a later launch the same retry flow runs. This time the last request stays the
        // required set, because the phone-info request comes only on first launch.
        LaunchActivity second = launch();
        refuse(second);
        ((PermissionDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        refuse(second);
        assertEquals(MainActivity.class.getName(), nextActivity(second));
        assertArrayEquals(LaunchActivity.requiredPermissions, shadowOf(second).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void refusalThatCannotBeAskedAgainOpensSettings() throws Exception {
        rationale(false);
        LaunchActivity activity = launch();
        refuse(activity);
        PermissionDialog dialog = (PermissionDialog) ShadowDialog.getLatestDialog();
        dialog.positiveButton.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getData().toString());
        // The flag marks that the activity is waiting to come back from settings.
        assertTrue(activity.returnedFromSettings);
    }

    @Test
    public void backFromSettingsChecksThePermissionsAgain() throws Exception {
        rationale(false);
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        LaunchActivity activity = controller.get();
        refuse(activity);
        ((PermissionDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        // Discards the settings intent, so the next lookup returns what the activity starts after
        // resuming.
        shadowOf(activity).getNextStartedActivity();
        shadowOf(app).grantPermissions(LaunchActivity.requiredPermissions);
        // Pausing and resuming with the permissions now granted clears the settings flag and opens
        // MainActivity.
        controller.pause().resume();
        assertFalse(activity.returnedFromSettings);
        assertEquals(MainActivity.class.getName(), nextActivity(activity));
    }
}
