/*
 * Loads and shows one GDT unified interstitial ad, holding it in iad. showAd shows the held ad, or
 * when none is held, starts a load that shows itself on receipt. Closing the ad starts a fresh
 * preload for next time, and a failed load clears iad so the next showAd loads again. The
 * IInteractionCallBack from the latest showAd receives exposure, click, close and failure events.
 */
package com.dravotor.lib_ads.GDT;

import android.app.Activity;

import com.dravotor.lib_ads.AdType;
import com.dravotor.lib_ads.IInteractionCallBack;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

public final class InteractionAd {
    public UnifiedInterstitialAD iad;
    public IInteractionCallBack mCallBack;

    /**
     * Any previous ad is closed and destroyed before a new one replaces it, so at most one
     * interstitial is held; the anonymous listener captures the context, code id, size and
     * showByEnd of this load.
     */
    private void loadExpressDrawNativeAd(final Activity context, final String codeId, final int w, final int h, final boolean showByEnd) {
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        iad = new UnifiedInterstitialAD(context, codeId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                if (iad.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                    iad.setMediaListener(new UnifiedInterstitialMediaListener() {

                        @Override
                        public void onVideoInit() {
                        }

                        @Override
                        public void onVideoLoading() {
                        }

                        @Override
                        public void onVideoReady(long duration) {

                        }

                        @Override
                        public void onVideoStart() {
                        }

                        @Override
                        public void onVideoPause() {
                        }

                        @Override
                        public void onVideoComplete() {
                        }

                        @Override
                        public void onVideoError(AdError error) {
                        }

                        @Override
                        public void onVideoPageOpen() {
                        }

                        @Override
                        public void onVideoPageClose() {
                        }
                    });
                }
                // Only a load started by showAd with nothing held shows itself on receipt;
                // preloads wait for showAd.
                if (showByEnd) {
                    iad.show(context);
                }
            }

            @Override
            public void onADExposure() {
                if (mCallBack != null) {
                    mCallBack.OnShow(AdType.GDT.value());
                }
            }

            @Override
            public void onADClicked() {
                if (mCallBack != null) {
                    mCallBack.OnClick(AdType.GDT.value());
                }
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                // A new preload replaces iad before the close is reported to the callback.
                loadExpressDrawNativeAd(context, codeId, w, h, false);
                if (mCallBack != null) {
                    mCallBack.OnClose(AdType.GDT.value());
                }
            }

            @Override
            public void onNoAD(AdError error) {
                // A failed ad cannot show, so the next showAd loads a new one.
                iad.destroy();
                iad = null;
                if (mCallBack != null) {
                    mCallBack.OnShowFailed(AdType.GDT.value());
                }
            }

            @Override
            public void onVideoCached() {
            }
        });

       // setVideoOption reads iad, so it runs after the constructor and before loadAD. The options
       // mute autoplay, play on any network and keep sound on the detail page.
       setVideoOption();

        iad.loadAD();
    }

    private void setVideoOption() {
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(true) // 设置播放过程中的静音设置
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS) // 任何网络环境下都自动播放视频
                .setDetailPageMuted(false) // 设置视频详情页的声音是否静音
                .build();

        iad.setVideoOption(videoOption);

        iad.setVideoPlayPolicy(VideoOption.VideoPlayPolicy.AUTO);
    }

    /**
     * Preload that does not show on receipt.
     */
    public void loadAd(Activity context, String codeId, int w, int h) {
        loadExpressDrawNativeAd(context, codeId, w, h, false);
    }

    public void showAd(String codeId, Activity context, int w, int h, IInteractionCallBack callBack) {
        mCallBack = null;
        // The callback is replaced first, so events from this show go to this caller.
        mCallBack = callBack;
        if (iad == null) {
            loadExpressDrawNativeAd(context, codeId, w, h, true);
        }
        else {
            iad.show(context);
        }
    }

    /**
     * Returns a fixed 1.
     */
    public int getFeedAdCount() {
        return 1;
    }
}
