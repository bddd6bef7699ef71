/*
 * Routes connectivity broadcasts to objects that registered methods annotated with @Network.
 * register() scans an object's public methods by reflection and stores the matching ones under
 * that object in the subscribers map. onReceive() turns each CONNECTIVITY_ACTION broadcast into a
 * NetType via NetUtils and hands it to notifyNetChange(). notifyNetChange() filters each stored
 * method by its declared type and calls it through invokeSubscriber().
 */
package com.dravotor.fire.Network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import sdk.fire.app.net.NetType;
import sdk.fire.app.net.NetUtils;
import sdk.fire.app.net.SubscriberMethod;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络状态的广播接收者
 */
public class NetStateReceiver extends BroadcastReceiver {

    //1.什么东西注册网络的监听
    //2.这个注册的方法是什么
    public Map<Object, List<SubscriberMethod>> subscribers = new HashMap<>();

    /**
     * Finds the object's public @Network methods that take one NetType and subscribes them.
     */
    public final void register(Object subscriber) {
        // getMethods() includes inherited public methods but no private ones. Registering the same
        // object again replaces its previous list, and an object with no matching methods is
        // stored with an empty list.
        List<SubscriberMethod> subscriberMethods = new ArrayList<>();
        for (Method method : subscriber.getClass().getMethods()) {
            Network network = method.getAnnotation(Network.class);
            Class<?>[] types = method.getParameterTypes();
            if (network != null && types.length == 1 && types[0] == NetType.class) {
                subscriberMethods.add(new SubscriberMethod(method, types[0], network.netType()));
            }
        }
        subscribers.put(subscriber, subscriberMethods);
    }

    public final void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    /**
     * 有网络变化的时候就会调用这个方法
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Log.e("NetStateReceiver", "nothing receive");
            return;
        }
        // equalsIgnoreCase returns false for a null action, so broadcasts without an action are
        // ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equalsIgnoreCase(intent.getAction())) {
            Log.e("NetStateReceiver", "网络发生了改变");
            NetType netType = NetUtils.getNetType(context);
            notifyNetChange(netType);
        }
    }

    /**
     * 网络改变了，分发给所有订阅了的方法
     */
    public final void notifyNetChange(NetType netType) {
        //分发给所有订阅的方法
        for (Object subscriber : subscribers.keySet()) {
            List<SubscriberMethod> subscriberMethods = subscribers.get(subscriber);
            for (SubscriberMethod subscriberMethod : subscriberMethods) {
                //过滤
                if (subscriberMethod.getEventType().isAssignableFrom(netType.getClass())) {
                    // A method is called when its declared type equals the new one, when the new
                    // type is NONE so every subscriber hears of a lost connection, or when it was
                    // declared AUTO, the annotation default, which receives every change.
                    if (subscriberMethod.getNetType() == netType || netType == NetType.NONE
                            || subscriberMethod.getNetType() == NetType.AUTO) {
                        invokeSubscriber(subscriberMethod, subscriber, netType);
                    }
                }
            }
        }
    }

    /**
     * 反射执行函数
     */
    public final void invokeSubscriber(SubscriberMethod subscriberMethod, Object subscriber, NetType netType) {
        try {
            // A subscriber's own exception arrives wrapped in InvocationTargetException and is
            // only printed, so the remaining subscribers are still notified.
            subscriberMethod.getMethod().invoke(subscriber, netType);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }
}
