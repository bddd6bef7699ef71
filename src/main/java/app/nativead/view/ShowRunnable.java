/*
 * Background task that makes the impression report scheduled by
 * NativeAdPresenter.scheduleImpression. It logs the impression and records tracking under the
 * current session, which does nothing if render already recorded it. It then stamps a show id
 * built from request id, unit id and time, and reports with that same timestamp. Afterwards it
 * posts ImpressionRunnable to notify the app on the main thread.
 */
package app.nativead.view;

import android.util.Log;

import com.anythink.nativead.api.ATNativeAdView;

import app.ads.core.common.MainThreadHandler;
import app.ads.core.common.SessionManager;
import app.ads.core.common.TrackingAgent;
import app.ads.core.common.TrackingConst;
import app.ads.core.common.entity.TrackingInfo;
import app.ads.core.common.utils.TrackingUtils;

public final class ShowRunnable implements Runnable {

    public void run() {
        // If the presenter is destroyed before this runs, nothing is reported, and
        // impressionScheduled stays set, so no retry happens.
        if (presenter.isDestroyed(presenter)) {
            return;
        }
        try {
            if (presenter.nativeAd != null) {
                TrackingInfo trackingData = presenter.nativeAd.getDetail();
                //进行曝光上报
                presenter.nativeAd.log(TrackingConst.Keys.ACTION_IMPRESSION, TrackingConst.Keys.STATUS_SUCCESS, "");
                String sessionId = SessionManager.getInstance().getSessionId(presenter.getPlacementId(presenter));
                presenter.recordDetail(trackingData, sessionId);

                // One timestamp feeds both the show id and the report, so the two match.
                long impressionTimestamp = System.currentTimeMillis();

                if (trackingData != null) {
                    //先把时间埋点
                    trackingData.setShowId(TrackingUtils.createShowId(trackingData.getRequestId(), trackingData.getUnitId(), impressionTimestamp));
                }
                TrackingAgent.getInstance(presenter.getContext(presenter).getApplicationContext()).report(4, trackingData, impressionTimestamp);

                // Posted only when the ad exists, and skipped if any step above throws.
                MainThreadHandler.getInstance().post(new ImpressionRunnable(this));
            }
        } catch (Exception e) {
            // Every exception in the block ends here, so a failure also stops the app callback.
            Log.e("NativeAd", "BaseNativeAd has been destotyed.");
        }
    }

    public final NativeAdPresenter presenter;
    public final ATNativeAdView view;

    public ShowRunnable(NativeAdPresenter presenter, ATNativeAdView view) {
        this.presenter = presenter;
        this.view = view;
    }
}
