/*
 * Saves a shown ad's tracking info as a database record keyed by its request id, holding its JSON
 * text and the time it was saved.
 */
package app.ads.core.common.utils;

import android.content.Context;

import com.dorvalor.plugin.core.model.RecordEntry;
import com.dorvalor.plugin.storage.RecordDao;
import com.dorvalor.plugin.storage.RecordDatabaseHolder;

import app.ads.core.common.entity.TrackingInfo;

/**
 * Keeps the tracking info of each shown ad in the SDK's database, one record per request.
 */
public final class TrackingRecorder {
    /**
     * Opens a holder for each call and releases it after the save; the class lock keeps saves one
     * at a time.
     */
    public static synchronized void record(Context context, TrackingInfo info) {
        RecordDatabaseHolder holder = new RecordDatabaseHolder(context.getApplicationContext());
        RecordEntry entry = new RecordEntry();
        entry.id = info.getRequestId();
        try {
            entry.value = info.toJson().toString();
        } catch (Exception e) {
            entry.value = "";
        }
        entry.time = System.currentTimeMillis();
        new RecordDao(holder).save(entry);
        holder.release();
    }
}
