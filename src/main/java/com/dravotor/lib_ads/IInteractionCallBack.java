/*
 * Interstitial and full-screen video events, each tagged with the ad source type; FullScreenVideo
 * raises show, click, close and failure.
 */
package com.dravotor.lib_ads;

public interface IInteractionCallBack {
    void OnShow(String type);
    void OnVideoStart(String type);
    void OnVideoEnd(String type);
    void OnClose(String type);
    void OnShowFailed(String type);
    void OnClick(String type);
    void OnNoAd(String type);
}
