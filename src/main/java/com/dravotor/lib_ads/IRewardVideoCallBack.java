/*
 * Reward video events, each tagged with the ad source type string; only onError also carries a
 * message describing the failure.
 */
package com.dravotor.lib_ads;

public interface IRewardVideoCallBack {
    void onLoadVideoDone(String adType);//视频加载成功事件
    void onPlayStart(String adType);//视频开始
    void onClose(String adType);//视频关闭
    void onPlayEnd(String adType);//视频播放完毕
    void onPlayCancel(String adType);//广告播放取消
    void onError(String adType, String errorMessage);//错误事件
    void onClick(String adType);//广告点击
}
