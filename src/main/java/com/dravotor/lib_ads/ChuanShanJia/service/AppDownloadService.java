package com.dravotor.lib_ads.ChuanShanJia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Takes the taps on the download notifications that AppDownloadStatusListener builds, with that
 * class's "action" codes; the downloads themselves belong to the CSJ SDK.
 */
public class AppDownloadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // null, so the service cannot be bound, only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // The extras default to 0 when absent.
            Log.d("AppDownloadService", "action=" + intent.getIntExtra("action", 0) + " id=" + intent.getLongExtra("id", 0));
        }
        // Stops only for this start id; START_NOT_STICKY keeps the system from restarting it after
        // a kill.
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
