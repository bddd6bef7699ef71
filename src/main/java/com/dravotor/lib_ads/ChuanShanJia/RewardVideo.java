/*
 * Loads one CSJ reward video at a time into mCurAd, with mCanShow marking it as not yet shown.
 * loadAd stores the context, orientation, user id and ad count. showVideo passes the code id and
 * reward texts, so a close can reload with the same settings. Events are sent to the callback
 * given to the latest showVideo.
 */
package com.dravotor.lib_ads.ChuanShanJia;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dravotor.lib_ads.AdType;
import com.dravotor.lib_ads.IRewardVideoCallBack;

/**
 * Holds one loaded reward video; it can be shown once, and a close loads the next.
 */
public class RewardVideo {
    public TTAdNative mTTAdNative;
    public TTRewardVideoAd mCurAd;
    public IRewardVideoCallBack mCallBack;
    public boolean mCanShow;

    public Context mContext;
    public int mOrientation;
    public String mUserId;
    public int mExpectedAdCount;

    /**
     * Both checks are needed: mCurAd keeps the last ad after it is shown or after a failed reload,
     * and mCanShow alone is false then.
     */
    public boolean getCanShow() {
        return mCanShow && mCurAd != null;
    }

    public void loadAd(Context context, String codeId, int orientation, String userId, int expectedAdCount, String rewardName, String rewardTip) {
        mContext = context;
        mOrientation = orientation;
        mUserId = userId;
        mExpectedAdCount = expectedAdCount;
        // Each load makes a new TTAdNative, which replaces the previous one.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(expectedAdCount)
                .setUserID(userId)
                .setRewardName(rewardName)
                .setMediaExtra(rewardTip)
                .setOrientation(orientation)
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // mCurAd is kept, but the false flag keeps getCanShow false.
                mCanShow = false;
                if (mCallBack != null) {
                    mCallBack.onError(AdType.ChuanShanJia.value(), message);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                mCurAd = ad;
                mCanShow = true;
                if (mCallBack != null) {
                    mCallBack.onLoadVideoDone(AdType.ChuanShanJia.value());
                }
            }

            // Readiness counts from the load callback; the cache event is ignored.
            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    /**
     * Returns false when no unshown ad is ready. The callback is still stored, so a load that is
     * under way reports onLoadVideoDone to it.
     */
    public boolean showVideo(final String codeId, Activity activity, IRewardVideoCallBack callBack, final String rewardName, final String rewardTip) {
        mCallBack = callBack;
        if (!getCanShow()) {
            return false;
        }
        // Cleared before the show, so a second call returns false until a new load succeeds.
        mCanShow = false;
        mCurAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                if (mCallBack != null) {
                    mCallBack.onPlayStart(AdType.ChuanShanJia.value());
                }
            }

            @Override
            public void onAdVideoBarClick() {
                if (mCallBack != null) {
                    mCallBack.onClick(AdType.ChuanShanJia.value());
                }
            }

            @Override
            public void onAdClose() {
                if (mCallBack != null) {
                    mCallBack.onClose(AdType.ChuanShanJia.value());
                }
                // Reloads with the stored context, orientation, user id and count, plus the code
                // id and reward texts passed to this show.
                loadAd(mContext, codeId, mOrientation, mUserId, mExpectedAdCount, rewardName, rewardTip);
            }

            @Override
            public void onVideoComplete() {
                if (mCallBack != null) {
                    mCallBack.onPlayEnd(AdType.ChuanShanJia.value());
                }
            }

            @Override
            public void onVideoError() {
                if (mCallBack != null) {
                    mCallBack.onError(AdType.ChuanShanJia.value(), "video error");
                }
            }

            // Reward verification is not passed on to the callback.
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String name) {
            }

            @Override
            public void onSkippedVideo() {
                if (mCallBack != null) {
                    mCallBack.onPlayCancel(AdType.ChuanShanJia.value());
                }
            }
        });
        mCurAd.showRewardVideoAd(activity);
        return true;
    }
}
