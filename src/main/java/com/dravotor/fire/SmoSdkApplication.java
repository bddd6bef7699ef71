/*
 * Holds process-wide state: it installs MultiDex, registers one NetStateReceiver for connectivity
 * broadcasts, and tracks the visible activity and a started-activity count through lifecycle
 * callbacks. The count reaching zero marks the app going to the background and stamps
 * lastActiveTime. The count rising from zero marks a return to the foreground, where the stats
 * reports run if the main game activity is the one starting.
 */
package com.dravotor.fire;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.dravotor.fire.Network.NetStateReceiver;
import com.dravotor.fire.utils.Utils;

import sdk.core.init.SdkInitHelper;
import sdk.fire.app.stats.StatsTracker;

public final class SmoSdkApplication extends Application {
    public Activity currentActivity;
    /** Hears connectivity changes while the app runs; objects register their @Network methods here. */
    public NetStateReceiver netStateReceiver;
    // 初始化Activity计数
    public int activityCount = 0;

    public boolean mainStarted = false;
    public static long lastActiveTime = 0;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here, before onCreate, lets classes from secondary dex files load later in
        // startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();    //调用父类的onCreate方法
        lastActiveTime = Utils.getCurTime();
        ApplicationInfo appInfo = null;
        try {
            appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Bundle bundle = appInfo.metaData;
        registerActivityCallbacks(); // 注册Activity生命周期回调
        netStateReceiver = new NetStateReceiver();
        // Registered on the Application context, so it keeps receiving until the process ends
        // rather than following any single activity.
        registerReceiver(netStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public final void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                currentActivity = activity;
                // 如果当前是第一个Activity，记录日志 切换到前台逻辑
                String activityName = activity.getClass().getName();
                // A new activity is started before the previous one stops, so the count only drops
                // to zero when the whole app is hidden. Trace: LaunchActivity starts at 0 and the
                // count becomes 1. MainActivity then starts at 1, setting mainStarted, and the
                // count reaches 2 before LaunchActivity stops and lowers it to 1.
                if (activityCount == 0) {
                    Utils.i("切到前台");
                    if (activityName.equals("com.fire.unitybridge.MainActivity")) {
                    if (SdkInitHelper.initialized) {
                        StatsTracker.reportLaunch();
                        mainStarted = true;
                        // The resume report needs a gap greater than 1800, as measured by
                        // Utils.getCurTime(), since lastActiveTime. That value is stamped in
                        // onCreate and on each move to the background.
                        if (Utils.getCurTime() - lastActiveTime>1800) {
                            StatsTracker.reportResume();
                            lastActiveTime = Utils.getCurTime();
                        }
                    }
                    }
                }else if(activityCount == 1 &&!mainStarted) {
                    if (activityName.equals("com.fire.unitybridge.MainActivity")) { // 当前是游戏主界面
                    mainStarted = true;
                    }
                }
                activityCount++;// 增加Activity计数
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;

            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;// 减少Activity计数
                // 如果所有Activity都停止，记录日志 切换到后台逻辑
                if (activityCount == 0) {
                    lastActiveTime = Utils.getCurTime();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
