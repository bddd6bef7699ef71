/*
 * Runs the loads of one placement, one at a time. startLoad answers at once when an unshown ad is
 * cached. Otherwise it marks the placement loading, asks the subclass for the caller-side
 * AdLoadTask and posts a network load to the worker thread, with this manager as its AdManager.
 * The adapter's callbacks come back through notifyLoadStart, notifyAdsLoaded and notifyLoadError.
 * finish clears the loading state before it answers the task and releases it.
 */
package app.ads.core.common;

import android.content.Context;

import app.ads.common.AdAdapter;
import app.ads.common.AdErrors;
import app.ads.config.slot.AdSlotConfig;
import app.ads.core.api.AdError;
import app.ads.core.api.BaseAd;
import app.ads.core.api.BaseAdAdapter;
import app.ads.core.api.SdkLog;
import app.ads.core.common.entity.AdCacheInfo;
import app.ads.core.common.utils.task.TaskManager;
import app.ads.load.AdManager;
import app.ads.nativead.custom.offer.NativeOfferAdapter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads one placement: a request is answered at once from the cache, or runs one adapter load as
 * an app.ads.load.AdLoadTask and is answered through the AdLoadTask that createLoadTask made.
 */
public abstract class AdLoadManager extends AdManager {
    public static final String PARAM_PLACEMENT_ID = "placement_id";

    public String placementId;
    public String formatId = TrackingConst.Keys.FORMAT_NATIVE;
    /**
     * True from startLoad until finish or resetLoading; a second request in that time fails with
     * 2005.
     */
    public boolean loading;
    /**
     * The task the next adapter callback answers; finish sets it to null.
     */
    public AdLoadTask currentTask;
    /** The last caller's request, which preload loads for again. */
    public BaseLoadRequest lastRequest;

    public AdLoadManager(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
    }

    public abstract void notifyLoaded(BaseLoadRequest request);

    public abstract void notifyLoadFail(BaseLoadRequest request, AdError error);

    public abstract AdLoadTask createLoadTask(BaseLoadRequest request);

    /**
     * The cache check comes first, so a cached ad is answered even while a load runs. The request
     * is kept in lastRequest before either path is taken.
     */
    public synchronized void startLoad(String placementId, String requestId, String formatId, BaseLoadRequest request) {
        lastRequest = request;
        if (AdCacheManager.getInstance().getCachedAd(placementId, formatId) != null) {
            notifyLoaded(request);
            return;
        }
        if (loading) {
            notifyLoadFail(request, AdErrors.create("2005", "", "Placement is loading."));
            return;
        }
        loading = true;
        AdLoadTask task = createLoadTask(request);
        task.placementId = placementId;
        task.formatId = formatId;
        currentTask = task;
        // The placement's local extras become this manager's request extras for the adapter load.
        requestExtras = PlacementManager.getInstance().getLocalExtras(placementId);
        Map<String, Object> params = new HashMap<>();
        params.put(PARAM_PLACEMENT_ID, placementId);
        // The network load runs on the worker thread, so the caller hears back later through the
        // task's onLoadSuccess or onLoadFail.
        TaskManager.getInstance().execute(new app.ads.load.AdLoadTask(this, new NativeOfferAdapter(),
                new AdSlotConfig(placementId), params));
    }

    public synchronized void resetLoading() {
        loading = false;
    }

    public synchronized void updateContext(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public void onCacheUsed(AdCacheInfo ad) {
        AdCacheManager.getInstance().removeAd(ad);
    }

    /**
     * Loads the next ad for the last request, unless one is cached or loading.
     */
    public synchronized void preload() {
        if (lastRequest != null && !loading && AdCacheManager.getInstance().getCachedAd(placementId, formatId) == null) {
            // startLoad does not use the request id, so the "0" changes nothing.
            startLoad(placementId, "0", formatId, lastRequest);
        }
    }

    @Override
    public synchronized void notifyLoadStart(AdAdapter adapter) {
        if (currentTask != null) {
            currentTask.onAdapterStart((BaseAdAdapter) adapter);
        }
    }

    @Override
    public void notifyAdsLoaded(AdAdapter adapter, List<? extends BaseAd> ads) {
        AdLoadTask task = currentTask;
        // A null or empty ad list is answered as a no-fill failure, code 4001, and nothing is
        // cached.
        if (ads == null || ads.isEmpty()) {
            finish(task, AdErrors.create("4001", "", "No fill."));
            return;
        }
        if (task != null) {
            task.onAdsLoaded((BaseAdAdapter) adapter, ads);
        }
        // The ads go into the cache before finish, so the caller's success finds them there.
        finish(task, null);
    }

    @Override
    public void notifyLoadError(AdAdapter adapter, AdError error) {
        finish(currentTask, error);
    }

    /**
     * Answers the running task once: success without an error, else failure.
     */
    private void finish(AdLoadTask task, AdError error) {
        synchronized (this) {
            // Callbacks for a task that was already answered or replaced are dropped, so each task
            // is answered at most once.
            if (task == null || task != currentTask) {
                return;
            }
            currentTask = null;
            loading = false;
        }
        if (error == null) {
            SdkLog.log(placementId, formatId, TrackingConst.Keys.ACTION_LOAD, TrackingConst.Keys.STATUS_SUCCESS, "");
            task.onLoadSuccess();
        } else {
            SdkLog.log(placementId, formatId, TrackingConst.Keys.ACTION_LOAD, TrackingConst.Keys.STATUS_FAIL, error.toString());
            task.onLoadFail(error);
        }
        task.release();
    }
}
