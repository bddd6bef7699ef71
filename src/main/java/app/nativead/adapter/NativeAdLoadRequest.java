/*
 * Carries the caller's context and load listener from NativeAdAdapter.loadAd to its callbacks.
 */
package app.nativead.adapter;

import android.content.Context;

import app.nativead.view.NativeAdLoadListener;

import app.ads.core.common.BaseLoadRequest;

public final class NativeAdLoadRequest extends BaseLoadRequest {
	public Context context;
	public NativeAdLoadListener listener;
}
