package com.dravotor.fire.Network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sdk.fire.app.net.NetType;
import sdk.fire.app.net.SubscriberMethod;

@RunWith(RobolectricTestRunner.class)
public class NetStateReceiverTest {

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

    private static NetStateReceiver receiverFor(Subscriber subscriber) throws Exception {
        NetStateReceiver receiver = new NetStateReceiver();
        List<SubscriberMethod> methods = new ArrayList<>();
        for (String name : new String[]{"onWifi", "onMobile", "onAny"}) {
            java.lang.reflect.Method m = Subscriber.class.getMethod(name, NetType.class);
            methods.add(new SubscriberMethod(m, NetType.class, m.getAnnotation(Network.class).netType()));
        }
        receiver.subscribers.put(subscriber, methods);
        return receiver;
    }

    private static void setNetwork(int type, boolean connected) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    @Test
    public void isRegisteredForConnectivityChanges() {
        Context context = RuntimeEnvironment.getApplication();
        boolean found = context.getPackageManager()
                .queryBroadcastReceivers(new Intent(ConnectivityManager.CONNECTIVITY_ACTION), 0)
                .stream().anyMatch(r -> r.activityInfo.name.equals(NetStateReceiver.class.getName()));
        assertTrue(found);
    }

    @Test
    public void connectivityBroadcastCallsMatchingSubscribers() throws Exception {
        Subscriber subscriber = new Subscriber();
        NetStateReceiver receiver = receiverFor(subscriber);
        Context context = RuntimeEnvironment.getApplication();

        setNetwork(ConnectivityManager.TYPE_WIFI, true);
        receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(Arrays.asList("wifi:WIFI", "auto:WIFI"), subscriber.heard);

        subscriber.heard.clear();
        setNetwork(ConnectivityManager.TYPE_WIFI, false);
        receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(Arrays.asList("wifi:NONE", "mobile:NONE", "auto:NONE"), subscriber.heard);
    }

    @Test
    public void otherActionsAndNullIntentDoNothing() throws Exception {
        Subscriber subscriber = new Subscriber();
        NetStateReceiver receiver = receiverFor(subscriber);
        Context context = RuntimeEnvironment.getApplication();
        receiver.onReceive(context, new Intent(Intent.ACTION_SCREEN_ON));
        receiver.onReceive(context, null);
        assertTrue(subscriber.heard.isEmpty());
    }
}
