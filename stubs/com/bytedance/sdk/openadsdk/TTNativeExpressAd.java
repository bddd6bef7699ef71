package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/*
 * Stand-in for the CSJ (Pangle) ad SDK, which cannot be had here: no network; every load answers
 * on the main looper with a plain ad.
 */
public class TTNativeExpressAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView view;
    private ExpressAdInteractionListener listener;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    TTNativeExpressAd(Context context, String codeId) {
        view = new TextView(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (listener != null) listener.onAdShow(this, 1);
            }
        };
        view.setText("CSJ ad " + codeId);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0, 120, 200));
        view.setGravity(Gravity.CENTER);
        view.setMinimumHeight(200);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(v, 1);
            reportDownload(codeId);
        });
    }

    /**
     * As the SDK does for an ad's app, reports its download to the global listener: active, then
     * finished, then installed. Nothing is fetched; the values are made from the ad's code id.
     */
    private static void reportDownload(String codeId) {
        TTAdManager manager = TTAdSdk.getAdManager();
        TTGlobalAppDownloadListener global = manager == null ? null : manager.globalAppDownloadListener;
        if (global == null) return;
        long id = codeId.hashCode() & 0x7fffffff;
        long total = (1 + id % 64) * 1024 * 1024;
        String appName = "CSJ app " + codeId;
        String fileName = codeId + ".apk";
        global.onDownloadActive(new TTAppDownloadInfo(id, total / 2, total, null, appName, 1));
        global.onDownloadFinished(new TTAppDownloadInfo(id, total, total, fileName, appName, 3));
        global.onInstalled(fileName, appName, id, 3);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        handler.post(() -> {
            if (listener != null) listener.onRenderSuccess(view, view.getWidth(), view.getHeight());
        });
    }

    public View getExpressAdView() {
        return view;
    }

    /** Shows the ad in a dialog; the stand-in closes it right after it has shown. */
    public void showInteractionExpressAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (listener instanceof AdInteractionListener) ((AdInteractionListener) listener).onAdDismiss();
        });
        dialog.show();
        handler.post(dialog::dismiss);
    }

    public void destroy() {
        listener = null;
    }
}
