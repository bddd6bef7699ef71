/*
 * Loads one GDT reward video at a time through RewardVideoAD. getCanShow requires a finished load
 * and an ad the SDK has not yet shown. Events go to the callback given to the latest showVideo and
 * are dropped while it is null. A close reports onClose and loads the next ad with the stored
 * context and the same code id.
 */
package com.dravotor.lib_ads.GDT;

import android.app.Activity;
import android.content.Context;

import com.dravotor.lib_ads.AdType;
import com.dravotor.lib_ads.IRewardVideoCallBack;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

/**
 * Holds one loaded reward video; it can be shown once, and a close loads the next.
 */
public final class RewardVideo {
    public RewardVideoAD rewardVideoAD;
    public IRewardVideoCallBack mCallBack;
    public boolean adLoaded;
    public Context mContext;

    public boolean getCanShow() {
        return adLoaded && rewardVideoAD != null && !rewardVideoAD.hasShown();
    }

    public void loadAd(Context context, final String codeId, int orientation, String userId, int order, String extra, String advertId) {
        mContext = context;
        // Reset on every load, so getCanShow stays false until onADLoad for the new ad.
        adLoaded = false;
        // The new ad object replaces the old one, and its listener replaces the old listener.
        rewardVideoAD = new RewardVideoAD(context, codeId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                adLoaded = true;
                if (mCallBack != null) {
                    mCallBack.onLoadVideoDone(AdType.GDT.value());
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADShow() {
                if (mCallBack != null) {
                    mCallBack.onPlayStart(AdType.GDT.value());
                }
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward() {
            }

            @Override
            public void onADClick() {
                if (mCallBack != null) {
                    mCallBack.onClick(AdType.GDT.value());
                }
            }

            @Override
            public void onVideoComplete() {
                if (mCallBack != null) {
                    mCallBack.onPlayEnd(AdType.GDT.value());
                }
            }

            @Override
            public void onADClose() {
                if (mCallBack != null) {
                    mCallBack.onClose(AdType.GDT.value());
                }
                // The reload uses mContext and the code id captured from this load. The other
                // arguments are 0 or null.
                loadAd(mContext, codeId, 0, null, 0, null, null);
            }

            @Override
            public void onError(AdError error) {
                if (mCallBack != null) {
                    mCallBack.onError(AdType.GDT.value(), error.getErrorMsg());
                }
            }
        });
        rewardVideoAD.loadAD();
    }

    /**
     * Returns false when no loaded, unshown ad exists; the callback is stored in either case.
     */
    public boolean showVideo(String codeId, Activity activity, IRewardVideoCallBack callBack) {
        mCallBack = callBack;
        if (!getCanShow()) {
            return false;
        }
        rewardVideoAD.showAD();
        return true;
    }
}
