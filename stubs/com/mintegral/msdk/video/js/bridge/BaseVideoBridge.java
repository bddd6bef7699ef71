/*
 * Each method here only writes its name and both arguments to the debug log and returns; unlike
 * the SDK's bridge, none acts on the page's call or answers it. Query-named methods such as
 * getSDKInfo, getCurrentProgress or playerGetMuteState hand the page nothing back.
 */
package com.mintegral.msdk.video.js.bridge;

import com.mintegral.msdk.base.utils.LogUtil;

/**
 * Stand-in for the Mintegral SDK's video JS bridge: each call logs its name and arguments.
 */
public class BaseVideoBridge {
    public static final String TAG = "BaseVideoBridge";

    private void log(String name, Object context, String type) {
        LogUtil.debug(TAG, name + " " + context + " " + type);
    }

    public void appendSubView(Object context, String type) {
        log("appendSubView", context, type);
    }

    public void appendViewTo(Object context, String type) {
        log("appendViewTo", context, type);
    }

    public void bringViewToFront(Object context, String type) {
        log("bringViewToFront", context, type);
    }

    public void broadcast(Object context, String type) {
        log("broadcast", context, type);
    }

    public void checkAppInstalled(Object context, String type) {
        log("checkAppInstalled", context, type);
    }

    public void click(Object context, String type) {
        log("click", context, type);
    }

    public void closeAd(Object context, String type) {
        log("closeAd", context, type);
    }

    public void closeVideoOperte(Object context, String type) {
        log("closeVideoOperte", context, type);
    }

    public void closeWeb(Object context, String type) {
        log("closeWeb", context, type);
    }

    public void createNativeEC(Object context, String type) {
        log("createNativeEC", context, type);
    }

    public void createPlayerView(Object context, String type) {
        log("createPlayerView", context, type);
    }

    public void createSubPlayTemplateView(Object context, String type) {
        log("createSubPlayTemplateView", context, type);
    }

    public void createWebview(Object context, String type) {
        log("createWebview", context, type);
    }

    public void destroyComponent(Object context, String type) {
        log("destroyComponent", context, type);
    }

    public void getComponentOptions(Object context, String type) {
        log("getComponentOptions", context, type);
    }

    public void getCurrentProgress(Object context, String type) {
        log("getCurrentProgress", context, type);
    }

    public void getFileInfo(Object context, String type) {
        log("getFileInfo", context, type);
    }

    public void getInstalledAppList(Object context, String type) {
        log("getInstalledAppList", context, type);
    }

    public void getSDKInfo(Object context, String type) {
        log("getSDKInfo", context, type);
    }

    public void handleNativeObject(Object context, String type) {
        log("handleNativeObject", context, type);
    }

    public void handlerH5Exception(Object context, String type) {
        log("handlerH5Exception", context, type);
    }

    public void hideView(Object context, String type) {
        log("hideView", context, type);
    }

    public void increaseOfferFrequence(Object context, String type) {
        log("increaseOfferFrequence", context, type);
    }

    public void init(Object context, String type) {
        log("init", context, type);
    }

    public void insertViewAbove(Object context, String type) {
        log("insertViewAbove", context, type);
    }

    public void insertViewBelow(Object context, String type) {
        log("insertViewBelow", context, type);
    }

    public void isSystemResume(Object context, String type) {
        log("isSystemResume", context, type);
    }

    public void ivRewardAdsWithoutVideo(Object context, String type) {
        log("ivRewardAdsWithoutVideo", context, type);
    }

    public void loadads(Object context, String type) {
        log("loadads", context, type);
    }

    public void loadingResourceStatus(Object context, String type) {
        log("loadingResourceStatus", context, type);
    }

    public void notifyCloseBtn(Object context, String type) {
        log("notifyCloseBtn", context, type);
    }

    public void openURL(Object context, String type) {
        log("openURL", context, type);
    }

    public void playVideoFinishOperate(Object context, String type) {
        log("playVideoFinishOperate", context, type);
    }

    public void playerGetMuteState(Object context, String type) {
        log("playerGetMuteState", context, type);
    }

    public void playerMute(Object context, String type) {
        log("playerMute", context, type);
    }

    public void playerPause(Object context, String type) {
        log("playerPause", context, type);
    }

    public void playerPlay(Object context, String type) {
        log("playerPlay", context, type);
    }

    public void playerResume(Object context, String type) {
        log("playerResume", context, type);
    }

    public void playerSetRenderType(Object context, String type) {
        log("playerSetRenderType", context, type);
    }

    public void playerSetSource(Object context, String type) {
        log("playerSetSource", context, type);
    }

    public void playerStop(Object context, String type) {
        log("playerStop", context, type);
    }

    public void playerUnmute(Object context, String type) {
        log("playerUnmute", context, type);
    }

    public void playerUpdateFrame(Object context, String type) {
        log("playerUpdateFrame", context, type);
    }

    public void preloadSubPlayTemplateView(Object context, String type) {
        log("preloadSubPlayTemplateView", context, type);
    }

    public void progressOperate(Object context, String type) {
        log("progressOperate", context, type);
    }

    public void reactDeveloper(Object context, String type) {
        log("reactDeveloper", context, type);
    }

    public void readyStatus(Object context, String type) {
        log("readyStatus", context, type);
    }

    public void removeFromSuperView(Object context, String type) {
        log("removeFromSuperView", context, type);
    }

    public void reportUrls(Object context, String type) {
        log("reportUrls", context, type);
    }

    public void setScaleFitXY(Object context, String type) {
        log("setScaleFitXY", context, type);
    }

    public void setSubPlayTemplateInfo(Object context, String type) {
        log("setSubPlayTemplateInfo", context, type);
    }

    public void setViewAlpha(Object context, String type) {
        log("setViewAlpha", context, type);
    }

    public void setViewBgColor(Object context, String type) {
        log("setViewBgColor", context, type);
    }

    public void setViewRect(Object context, String type) {
        log("setViewRect", context, type);
    }

    public void setViewScale(Object context, String type) {
        log("setViewScale", context, type);
    }

    public void showAlertView(Object context, String type) {
        log("showAlertView", context, type);
    }

    public void showVideoClickView(Object context, String type) {
        log("showVideoClickView", context, type);
    }

    public void showVideoLocation(Object context, String type) {
        log("showVideoLocation", context, type);
    }

    public void showView(Object context, String type) {
        log("showView", context, type);
    }

    public void soundOperate(Object context, String type) {
        log("soundOperate", context, type);
    }

    public void statistics(Object context, String type) {
        log("statistics", context, type);
    }

    public void toggleCloseBtn(Object context, String type) {
        log("toggleCloseBtn", context, type);
    }

    public void triggerCloseBtn(Object context, String type) {
        log("triggerCloseBtn", context, type);
    }

    public void videoOperate(Object context, String type) {
        log("videoOperate", context, type);
    }

    public void webviewFireEvent(Object context, String type) {
        log("webviewFireEvent", context, type);
    }

    public void webviewGoBack(Object context, String type) {
        log("webviewGoBack", context, type);
    }

    public void webviewGoForward(Object context, String type) {
        log("webviewGoForward", context, type);
    }

    public void webviewLoad(Object context, String type) {
        log("webviewLoad", context, type);
    }

    public void webviewReload(Object context, String type) {
        log("webviewReload", context, type);
    }
}
