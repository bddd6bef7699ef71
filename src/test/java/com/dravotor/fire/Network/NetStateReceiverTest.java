/*
 * Checks that NetStateReceiver calls the @Network-annotated methods of registered objects when a
 * connectivity broadcast arrives, passing the current NetType. The test sets the active network
 * through the ConnectivityManager shadow, sends a real broadcast and idles the main looper so the
 * broadcast is delivered. A method with a netType hears its own type and NONE, while one with the
 * bare annotation hears every change. Other actions, a null intent and unregistered objects
 * produce nothing.
 */
package com.dravotor.fire.Network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.dravotor.fire.SmoSdkApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sdk.fire.app.net.NetType;

@RunWith(RobolectricTestRunner.class)
public class NetStateReceiverTest {

    /**
     * Records one tag:type entry per call, so a test can see which annotated methods fired and
     * with which NetType.
     */
    public static class Subscriber {
        final List<String> heard = new ArrayList<>();

        @Network(netType = NetType.WIFI)
        public void onWifi(NetType type) {
            heard.add("wifi:" + type);
        }

        @Network(netType = NetType.MOBILE)
        public void onMobile(NetType type) {
            heard.add("mobile:" + type);
        }

        @Network
        public void onAny(NetType type) {
            heard.add("auto:" + type);
        }
    }

    /**
     * Makes a NetworkInfo of the given ConnectivityManager type, either connected or disconnected,
     * the active one before a broadcast is sent.
     */
    private static void setNetwork(int type, boolean connected) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    /** Sends a real connectivity broadcast and returns what the subscriber heard, sorted. */
    private static List<String> broadcast(Subscriber subscriber) {
        subscriber.heard.clear();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> heard = new ArrayList<>(subscriber.heard);
        // The order of delivery across the three methods is not fixed, so the copy is sorted.
        // Clearing first limits each result to one broadcast.
        heard.sort(null);
        return heard;
    }

    @Test
    public void applicationReceiverTellsRegisteredObjectsOfChanges() {
        // The application already holds a receiver that gets connectivity broadcasts, so this test
        // registers on that instance and does not make a new one.
        NetStateReceiver receiver = ((SmoSdkApplication) RuntimeEnvironment.getApplication()).netStateReceiver;
        Subscriber subscriber = new Subscriber();
        receiver.register(subscriber);

        setNetwork(ConnectivityManager.TYPE_WIFI, true);
        assertEquals(Arrays.asList("auto:WIFI", "wifi:WIFI"), broadcast(subscriber));
        setNetwork(ConnectivityManager.TYPE_WIFI, false);
        // A disconnect gives NONE, which reaches the wifi, mobile and unfiltered methods alike.
        assertEquals(Arrays.asList("auto:NONE", "mobile:NONE", "wifi:NONE"), broadcast(subscriber));

        receiver.unregister(subscriber);
        assertTrue(broadcast(subscriber).isEmpty());
    }

    @Test
    public void otherActionsAndNullIntentDoNothing() {
        Subscriber subscriber = new Subscriber();
        // This receiver is not registered with the system, so onReceive is called directly.
        // Neither the screen-on intent nor the null intent may reach the subscriber.
        NetStateReceiver receiver = new NetStateReceiver();
        receiver.register(subscriber);
        Context context = RuntimeEnvironment.getApplication();
        receiver.onReceive(context, new Intent(Intent.ACTION_SCREEN_ON));
        receiver.onReceive(context, null);
        assertTrue(subscriber.heard.isEmpty());
    }
}
