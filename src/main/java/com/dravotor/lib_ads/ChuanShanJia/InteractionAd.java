/*
 * Loads CSJ express interaction ads and keeps at most one rendered ad in mCurAd. showAd shows the
 * cached ad at once; if there is none, it loads with show set so the ad shows when its render
 * succeeds. A dismissal reports OnClose and preloads the next ad with show off. mCallBack is
 * shared by every listener and is null until showAd first runs, so events before that are dropped.
 */
package com.dravotor.lib_ads.ChuanShanJia;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dravotor.lib_ads.AdType;
import com.dravotor.lib_ads.IInteractionCallBack;

import java.util.List;

/**
 * Keeps one rendered interaction ad; a cached one shows at once, else it loads and shows on
 * arrival. A close loads the next.
 */
public final class InteractionAd {
    public TTAdNative mTTAdNative;
    public TTNativeExpressAd mCurAd;
    public IInteractionCallBack mCallBack;

    /**
     * Each call makes a new TTAdNative and replaces mTTAdNative. The show flag decides whether a
     * successful render is shown or only cached.
     */
    private void loadExpressInteractionAd(final Activity activity, final String codeId, final int width, final int height, final boolean show) {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .build();
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (mCallBack != null) {
                    mCallBack.OnShowFailed(AdType.ChuanShanJia.value());
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result returns with no callback, so a showAd caller hears neither
                // OnShow nor OnShowFailed.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                final TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        if (mCallBack != null) {
                            mCallBack.OnClose(AdType.ChuanShanJia.value());
                        }
                        // Preloads with the same code id and size, so the next showAd finds a
                        // cached ad.
                        loadExpressInteractionAd(activity, codeId, width, height, false);
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        if (mCallBack != null) {
                            mCallBack.OnClick(AdType.ChuanShanJia.value());
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (mCallBack != null) {
                            mCallBack.OnShow(AdType.ChuanShanJia.value());
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        if (mCallBack != null) {
                            mCallBack.OnShowFailed(AdType.ChuanShanJia.value());
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float w, float h) {
                        // The ad is cached only after its render succeeds, so a failed render
                        // leaves mCurAd unchanged.
                        mCurAd = ad;
                        if (show) {
                            showCurrent(activity);
                        }
                    }
                });
                ad.render();
            }
        });
    }

    /**
     * mCurAd is cleared before the show, so one ad is never shown twice; the next ad comes from
     * the preload after dismissal.
     */
    private void showCurrent(Activity activity) {
        TTNativeExpressAd ad = mCurAd;
        mCurAd = null;
        ad.showInteractionExpressAd(activity);
    }

    public void loadAd(Activity activity, String codeId, int width, int height) {
        loadExpressInteractionAd(activity, codeId, width, height, false);
    }

    /**
     * The new callback replaces the old one for every later event. With a cached ad, codeId and
     * the size are not used.
     */
    public void showAd(String codeId, Activity activity, int width, int height, IInteractionCallBack callBack) {
        mCallBack = callBack;
        if (mCurAd == null) {
            loadExpressInteractionAd(activity, codeId, width, height, true);
        } else {
            showCurrent(activity);
        }
    }
}
