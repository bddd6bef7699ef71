/*
 * Wraps one AnyThink reward video and forwards its events to whichever callback is stored at the
 * time. loadAd keeps the context and key and builds a new ad object on each call. Its listener
 * reports load done, errors, play start and end, clicks and close; on close it loads again with
 * the stored context and key, with show off. showVideo plays only an ad that is already ready and
 * returns false otherwise, without starting a load itself.
 */
package com.dravotor.lib_ads.Topon;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.dravotor.lib_ads.AdType;
import com.dravotor.lib_ads.IRewardVideoCallBack;

/**
 * Holds one Topon reward video; a close loads the next.
 */
public final class RewardVideo {
    public ATRewardVideoAd mRewardVideoAd;
    public IRewardVideoCallBack mCallBack;
    /**
     * Together with mKey, stored so that the reload after a close can reuse the last context and
     * key.
     */
    public Context mContext;
    public String mKey;

    /**
     * False before the first loadAd and while a new ad object is still loading.
     */
    public boolean getCanShow() {
        return mRewardVideoAd != null && mRewardVideoAd.isAdReady();
    }

    /**
     * With show set, the video plays as soon as it has loaded.
     */
    public void loadAd(final Context context, final String key, final boolean show) {
        mContext = context;
        mKey = key;
        mRewardVideoAd = new ATRewardVideoAd(context, key);
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // Until showVideo has stored a callback, the load, error and other events are
                // dropped.
                if (mCallBack != null) {
                    mCallBack.onLoadVideoDone(AdType.Topon.value());
                }
                // Showing on load needs an Activity; with another kind of Context the ad only
                // loads and waits for showVideo.
                if (show && context instanceof Activity) {
                    mRewardVideoAd.show((Activity) context);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError error) {
                if (mCallBack != null) {
                    mCallBack.onError(AdType.Topon.value(), error.getFullErrorInfo());
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart() {
                if (mCallBack != null) {
                    mCallBack.onPlayStart(AdType.Topon.value());
                }
            }

            @Override
            public void onRewardedVideoAdPlayEnd() {
                if (mCallBack != null) {
                    mCallBack.onPlayEnd(AdType.Topon.value());
                }
            }

            @Override
            public void onRewardedVideoAdClosed() {
                if (mCallBack != null) {
                    mCallBack.onClose(AdType.Topon.value());
                }
                // Reloads with show false, so the next video waits for showVideo instead of
                // playing right after the close.
                loadAd(mContext, mKey, false);
            }

            @Override
            public void onRewardedVideoAdPlayClicked() {
                if (mCallBack != null) {
                    mCallBack.onClick(AdType.Topon.value());
                }
            }

            @Override
            public void onReward() {
            }
        });
        mRewardVideoAd.load();
    }

    public boolean showVideo(String key, Activity activity, IRewardVideoCallBack callBack, String rewardName, String rewardAmount) {
        mCallBack = callBack;
        // The callback is stored even on the false path, so the events of a later load go to it.
        if (!getCanShow()) {
            return false;
        }
        mRewardVideoAd.show(activity);
        return true;
    }
}
