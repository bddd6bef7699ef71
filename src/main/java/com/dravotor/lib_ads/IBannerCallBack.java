/*
 * Banner ad events, each tagged with the ad source type; close and failure also carry an error
 * message.
 */
package com.dravotor.lib_ads;

public interface IBannerCallBack {
    void OnShow(String type);
    void OnClose(String type, String errMsg);
    void OnShowFailed(String type, String errMsg);
    void OnClick(String type);
}
