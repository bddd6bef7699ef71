package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.constants.AdPatternType;

/*
 * Stand-in for the GDT (Tencent) ad SDK, which cannot be had here: no network; every load answers
 * on the main looper with a plain ad.
 */
public class NativeExpressADView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final NativeExpressAD.NativeExpressADListener listener;

    public static class AdData {
        public int getAdPatternType() {
            return AdPatternType.NATIVE_2IMAGE_2TEXT;
        }
    }

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        TextView text = new TextView(context);
        text.setText("GDT ad " + posId);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setMinimumHeight(200);
        setBackgroundColor(Color.rgb(200, 60, 40));
        addView(text);
        // A click only reports onADClicked; no landing page or download opens, unlike the SDK.
        setOnClickListener(v -> listener.onADClicked(this));
    }

    public AdData getBoundData() {
        return new AdData();
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }

    public void preloadVideo() {
    }

    /**
     * Rendering always succeeds here, so onRenderFail is never called.
     */
    public void render() {
        handler.post(() -> listener.onRenderSuccess(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Exposure is reported on every attach, with no check of on-screen area, so reattaching
        // reports it again.
        listener.onADExposure(this);
    }
}
