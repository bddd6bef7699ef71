/*
 * Drives the display and event reporting for one cached native ad. The constructor registers a
 * listener on the ad that routes its bind, click and video events to the handlers here, and each
 * handler returns early once the presenter is destroyed. renderView creates the template view and,
 * on its first call only, counts the show, marks the cache entry used, preloads, and records
 * tracking in the background. It then attaches the view, and the attachment schedules one
 * impression report through ShowRunnable. The flags reported, rendered and impressionScheduled
 * each let a one-time step run at most once per presenter.
 */
package app.nativead.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeAdView;

import app.ads.core.api.AdInfo;
import app.ads.core.api.SdkLog;
import app.ads.core.common.AdCacheManager;
import app.ads.core.common.AdLoadManager;
import app.ads.core.common.PlacementManager;
import app.ads.core.common.SessionManager;
import app.ads.core.common.TrackingAgent;
import app.ads.core.common.TrackingConst;
import app.ads.core.common.entity.AdCacheInfo;
import app.ads.core.common.entity.TrackingInfo;
import app.ads.core.common.utils.TrackingRecorder;
import app.ads.core.common.utils.task.TaskManager;
import app.ads.nativead.custom.CustomNativeAd;

public class NativeAdPresenter {
    public Context context;
    public String placementId;
    public ATNativeAdView adView;
    /**
     * Stored by renderView and used by showAdView to fill the template view.
     */
    public AdViewRenderer renderer;
    public AdClickHandler adClickHandler;
    public NativeAdInteractionListener interactionListener;
    public CustomNativeAd nativeAd;
    /**
     * Cache entry whose show count renderView raises and which it hands back to the manager and
     * cache.
     */
    public AdCacheInfo ad;
    //某些数据上报只进行一次
    public boolean reported;
    //销毁标识
    public boolean destroyed;
    /**
     * Set on the first renderView, so show counting, preloading and the background tracking task
     * happen once.
     */
    public boolean rendered;
    /**
     * Set under the lock in scheduleImpression, so at most one ShowRunnable is ever queued.
     */
    public boolean impressionScheduled;


    public NativeAdPresenter(Context context, String placementId, AdCacheInfo ad) {
        // Only the application context is kept, so the presenter does not hold the caller's
        // context.
        this.context = context.getApplicationContext();
        this.placementId = placementId;
        this.ad = ad;
        // The cast relies on the entry coming from getTrackedAd, and an entry holding any other
        // object type throws here.
        this.nativeAd = (CustomNativeAd) this.ad.getAdObject();

        // Each handler reads the adView field when the event fires, and that field stays null
        // until renderView sets it.
        nativeAd.setNativeEventListener(new CustomNativeAd.NativeEventListener() {

            @Override
            public void onBindView() {
                bindView(adView);
            }

            @Override
            public void onAdClicked() {
                handleClick(adView);
            }

            @Override
            public void onVideoStart() {
                handleVideoStart(adView);
            }

            @Override
            public void onVideoEnd() {
                handleVideoEnd(adView);
            }

            @Override
            public void onVideoProgress(int progress) {
                handleVideoProgress(adView, progress);
            }
        });
    }

    /**
     * Schedules the impression report of this NativeAd once.
     */
    public synchronized void scheduleImpression(ATNativeAdView view) {
        synchronized (this) {
            // The first call that finds the presenter live claims the slot. Every later call, and
            // any call after destroy, returns without scheduling.
            if (!impressionScheduled && !destroyed) {
                impressionScheduled = true;
            } else {
                return;
            }
        }
        //将曝光上报放到了分离的线程上
        TaskManager.getInstance().execute(new ShowRunnable(this, view));
    }

    public synchronized void handleClick(ATNativeAdView view) {
        if (isDestroyed(this)) {
            return;
        }
        if (nativeAd != null) {
            // The click is logged and reported with the ad's tracking info before the app listener
            // is told.
            nativeAd.log(TrackingConst.Keys.ACTION_CLICK, TrackingConst.Keys.STATUS_SUCCESS, "");

            TrackingAgent.getInstance(context.getApplicationContext()).report(6, nativeAd.getDetail());
        }
        if (interactionListener != null) {
            // When nativeAd is null, the listener still fires with AdInfo built from null.
            interactionListener.onAdClicked(view, AdInfo.fromTrackingInfo(nativeAd != null ? nativeAd.getDetail() : null));
        }
    }

    public synchronized void handleVideoProgress(ATNativeAdView view, int progress) {
        if (isDestroyed(this)) {
            return;
        }

        // On video progress change callback
        if (this.interactionListener != null) {
            this.interactionListener.onAdVideoProgress(view, progress);
        }
    }

    public synchronized void handleVideoStart(ATNativeAdView view) {
        if (isDestroyed(this)) {
            return;
        }
        if (nativeAd != null) {
            TrackingInfo trackingInfo = nativeAd.getDetail();
            // Progress is forced to 0 in the shared tracking object, when the ad has one, before
            // the start report, and to 100 before the end report.
            if (trackingInfo != null) trackingInfo.videoProgress = 0;

            TrackingAgent.getInstance(context.getApplicationContext()).report(8, trackingInfo);
        }
        if (interactionListener != null) {
            this.interactionListener.onAdVideoStart(view);
        }
    }

    public synchronized void handleVideoEnd(ATNativeAdView view) {
        if (isDestroyed(this)) {
            return;
        }
        if (nativeAd != null) {
            TrackingInfo trackingInfo = nativeAd.getDetail();
            if (trackingInfo != null) trackingInfo.videoProgress = 100;

            TrackingAgent.getInstance(context.getApplicationContext()).report(9, trackingInfo);
        }

        if (interactionListener != null) {
            interactionListener.onAdVideoEnd(view);
        }
    }

    public synchronized void bindView(ATNativeAdView view) {
        if (isDestroyed(this)) {
            return;
        }
        if (adClickHandler != null) {
            adClickHandler.bindAdView(view, AdInfo.fromTrackingInfo(nativeAd != null ? nativeAd.getDetail() : null));
        }
    }

    public final synchronized void recordDetail(TrackingInfo trackingData, String requestId) {
        // Both renderView's background task and ShowRunnable call this, so whichever runs first
        // sets the session id and records, and later calls do nothing even with different data.
        if (!reported) {
            reported = true;

            if (trackingData != null) {
                // The session id is written into the shared tracking object itself.
                trackingData.sessionId = requestId;
                TrackingRecorder.record(context, trackingData);
            }
        }
    }

    /**
     * This method will make this NativeAd can be shown on the specific Interactive view.
     *
     * @param view         The native ad view.
     * @param layoutParams Layout params passed to the native ad.
     */
    public synchronized void prepareView(ATNativeAdView view, FrameLayout.LayoutParams layoutParams) {
        // A null view is ignored, but nativeAd must be non-null when a view is given.
        if (destroyed) {
            return;
        }
        if (view != null) {
            nativeAd.prepare(view, layoutParams);
        }
    }

    /**
     * Same as prepareView with no layout params.
     */
    public synchronized void prepare(ATNativeAdView view) {
        prepareView(view, null);
    }


    /**
     * Unlike the other mutators, this one takes no lock.
     */
    public void setInteractionListener(NativeAdInteractionListener listener) {
        if (destroyed) {
            return;
        }
        this.interactionListener = listener;
    }


    /**
     * Example: on the first call, rendered is false, so the show count goes from 0 to 1, the
     * manager is told and preloads, and the background task records. On a second call with another
     * root, the old adView is cleared and the count stays at 1. A view is attached again, but
     * impressionScheduled stops a second impression.
     */
    public synchronized void renderView(ATNativeAdView rootView, AdViewRenderer renderer) throws Exception {
        if (destroyed) {
            return;
        }
        this.renderer = renderer;
        // The renderer field is assigned before the check, so a null argument overwrites the
        // previous renderer and then throws.
        if (this.renderer == null) {
            throw new Exception("Render cannot be null!");
        }

        try {
            if (nativeAd != null) {
                // This clears the previously rendered root, which is null on the first call. Any
                // exception from clearing is swallowed so that rendering continues.
                nativeAd.clear(adView);
            }
        } catch (Exception ignored) {

        }

        this.adView = rootView;

        final TrackingInfo detail = nativeAd.getDetail();

        // The template id falls back to 0 when the ad has no tracking info.
        int templateId = detail != null ? detail.getTemplateId() : 0;

        View adContentView = this.renderer.createView(context, templateId);
        // By this point the old root has been cleared and adView already points to the new root.
        if (adContentView == null) {
            throw new Exception("not set render view!");
        }
        //模版视图已经渲染过了
        if (!rendered) {
            rendered = true;

            synchronized (this) {
                if (this.ad != null) {
                    this.ad.setShowCount(this.ad.getShowCount() + 1);
                    // The manager is looked up by placement id at render time. Without one, the
                    // count still rises but no cache use or preload happens.
                    AdLoadManager mediationAdapter = PlacementManager.getInstance().getAdManager(placementId);
                    if (mediationAdapter != null) {
                        mediationAdapter.onCacheUsed(this.ad);
                        mediationAdapter.preload();
                    }
                }
            }
            // Runs on TaskManager, rechecks destroyed when it runs, and reports with the detail
            // captured at render time before refreshing the cache entry.
            TaskManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed(NativeAdPresenter.this)) {
                        return;
                    }

                    if (nativeAd != null) {
                        String sessionId = SessionManager.getInstance().getSessionId(NativeAdPresenter.this.getPlacementId(NativeAdPresenter.this));
                        recordDetail(detail, sessionId);
                        TrackingAgent.getInstance(getContext(NativeAdPresenter.this)).report(13, detail);

                        AdCacheManager.getInstance().refreshCache(getContext(NativeAdPresenter.this).getApplicationContext(), ad);
                    }
                }
            });

        }
        // This runs on every renderView call, not only the first.
        showAdView(adContentView);
    }

    public interface NativeAdTag {

    }

    /**
     * Passed to attachView, and its onAttached is what schedules the impression.
     */
    public interface ViewAttachCallback {
        void onAttached();
    }

    /**
     * Needs adView and renderer to be set, which renderView does first. When the ad supplies a
     * custom container, the template view is added into it and the container is attached.
     * Otherwise the template view is attached directly. The view is attached under this
     * presenter's hashCode and is filled by the renderer after attaching.
     */
    public final void showAdView(View view) {

        SdkLog.log(this.placementId, TrackingConst.Keys.FORMAT_NATIVE, TrackingConst.Keys.ACTION_SHOW, TrackingConst.Keys.STATUS_START, "");

        ViewGroup customAdContainer = nativeAd.getCustomAdContainer();
        View lastView = customAdContainer;
        if (customAdContainer != null) {
            customAdContainer.addView(view);
        } else {
            lastView = view;
        }
        adView.attachView(hashCode(), lastView, new ViewAttachCallback() {
            @Override
            public void onAttached() {
                scheduleImpression(adView);
            }
        });
        renderer.renderAdView(view, nativeAd);
    }

    /**
     * Static accessors that the runnables read from other threads. They read fields without taking
     * the presenter's lock.
     */
    public static boolean isDestroyed(NativeAdPresenter presenter) {
        return presenter.destroyed;
    }

    public static AdCacheInfo getAd(NativeAdPresenter presenter) {
        return presenter.ad;
    }

    public static String getPlacementId(NativeAdPresenter presenter) {
        return presenter.placementId;
    }

    public static Context getContext(NativeAdPresenter presenter) {
        return presenter.context;
    }

    public static NativeAdInteractionListener getInteractionListener(NativeAdPresenter presenter) {
        return presenter.interactionListener;
    }

    public static void recordDetail(NativeAdPresenter presenter, TrackingInfo trackingData, String requestId) {
        presenter.recordDetail(trackingData, requestId);
    }

}
