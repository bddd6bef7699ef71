/*
 * Feed ad events; FeedAd passes AdType.ChuanShanJia.value() as the type and an error message on
 * close.
 */
package com.dravotor.lib_ads;

public interface IFeedCallBack {
    void OnShow(String type);
    void OnClose(String type, String errMsg);
    void OnShowFailed(String type);
    void OnClick(String type);
    void OnDislike(String type);
}
