/*
 * Turns every callback of the four ad callback interfaces into a string in one shared list, so a
 * test can assert the exact order of events across load, show, play and close. The overloads of
 * OnClose and OnShowFailed that take an error message, and onError, all drop that message, so
 * assertions see only the event name and the ad type.
 */
package com.dravotor.lib_ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Records every ad callback as "event:adType" in the order heard.
 */
public class RecordingCallBack implements IRewardVideoCallBack, IInteractionCallBack, IFeedCallBack, IBannerCallBack {
    /**
     * Tests compare this list whole or by index. A new instance is needed whenever only one call's
     * events should be checked, because nothing clears the list.
     */
    public final List<String> events = new ArrayList<>();

    /**
     * For example onPlayStart("csj") adds "onPlayStart:csj". Lower-case names from the reward
     * interface and capitalised ones from the others stay distinct, so "onClose:csj" and
     * "OnClose:csj" never match each other.
     */
    private void add(String event, String type) {
        events.add(event + ":" + type);
    }

    @Override public void onLoadVideoDone(String adType) { add("onLoadVideoDone", adType); }
    @Override public void onPlayStart(String adType) { add("onPlayStart", adType); }
    @Override public void onClose(String adType) { add("onClose", adType); }
    @Override public void onPlayEnd(String adType) { add("onPlayEnd", adType); }
    @Override public void onPlayCancel(String adType) { add("onPlayCancel", adType); }
    @Override public void onError(String adType, String errorMessage) { add("onError", adType); }
    @Override public void onClick(String adType) { add("onClick", adType); }
    @Override public void OnShow(String type) { add("OnShow", type); }
    @Override public void OnVideoStart(String type) { add("OnVideoStart", type); }
    @Override public void OnVideoEnd(String type) { add("OnVideoEnd", type); }
    @Override public void OnClose(String type) { add("OnClose", type); }
    @Override public void OnClose(String type, String errMsg) { add("OnClose", type); }
    @Override public void OnShowFailed(String type) { add("OnShowFailed", type); }
    @Override public void OnShowFailed(String type, String errMsg) { add("OnShowFailed", type); }
    @Override public void OnClick(String type) { add("OnClick", type); }
    @Override public void OnNoAd(String type) { add("OnNoAd", type); }
    @Override public void OnDislike(String type) { add("OnDislike", type); }
}
