package app.ads.nativead.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeAdView;

import app.ads.core.api.BaseAd;
import app.ads.core.api.SdkLog;
import app.ads.core.common.TrackingConst;
import app.ads.core.common.entity.TrackingInfo;

/**
 * A native ad that tells its presenter about binding, clicks and video through a listener.
 */
public abstract class CustomNativeAd extends BaseAd {

    public interface NativeEventListener {
        void onBindView();

        void onAdClicked();

        void onVideoStart();

        void onVideoEnd();

        void onVideoProgress(int progress);
    }

    /**
     * May be null; every call site checks it first.
     */
    public NativeEventListener eventListener;
    public TrackingInfo detail;

    public void setNativeEventListener(NativeEventListener listener) {
        eventListener = listener;
    }

    public void setTrackingInfo(TrackingInfo info) {
        detail = info;
    }

    public TrackingInfo getDetail() {
        return detail;
    }

    public void log(String action, String status, String msg) {
        // An ad without tracking info logs with an empty placement.
        SdkLog.log(detail != null ? detail.placementId : "", TrackingConst.Keys.FORMAT_NATIVE, action, status, msg);
    }

    /**
     * Makes the ad view clickable for this ad and lets the presenter bind it.
     */
    public void prepare(ATNativeAdView view, FrameLayout.LayoutParams layoutParams) {
        // Replaces any click listener the view had; clear removes it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad's own handling runs before the presenter hears of the click.
                onClicked(v.getContext());
                if (eventListener != null) {
                    eventListener.onAdClicked();
                }
            }
        });
        // Bind is reported after the click listener is in place, so a bind handler sees a
        // clickable view.
        if (eventListener != null) {
            eventListener.onBindView();
        }
    }

    /**
     * The ad's own handling of a click, before its presenter hears of it; none by default.
     */
    public void onClicked(Context context) {
    }

    public void clear(View view) {
        if (view != null) {
            // Drops only the click listener; the event listener stays set.
            view.setOnClickListener(null);
        }
    }

    /**
     * A container of the network's own that the ad's content must sit in; null for none.
     */
    public ViewGroup getCustomAdContainer() {
        return null;
    }
}
