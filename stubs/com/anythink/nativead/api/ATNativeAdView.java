package com.anythink.nativead.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.nativead.view.NativeAdPresenter;

/*
 * Stand-in for the AnyThink (Topon) SDK's native ad container: holds the ad's view and says when
 * it is attached to a window.
 */
public class ATNativeAdView extends FrameLayout {

    public ATNativeAdView(Context context) {
        super(context);
    }

    public ATNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the view in this container, and calls back once the container is attached to a window.
     */
    public void attachView(int hashCode, View view, final NativeAdPresenter.ViewAttachCallback callback) {
        removeAllViews();
        if (view.getParent() != null) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        addView(view);
        if (isAttachedToWindow()) {
            callback.onAttached();
            return;
        }
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                removeOnAttachStateChangeListener(this);
                callback.onAttached();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
