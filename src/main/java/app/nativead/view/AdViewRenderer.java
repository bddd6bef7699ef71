package app.nativead.view;

import android.content.Context;
import android.view.View;

import app.ads.nativead.custom.CustomNativeAd;

/**
 * Builds and fills the view for one native ad type.
 */
public interface AdViewRenderer<T extends CustomNativeAd> {
	/**
	 * Create ad view with given template ID.
	 *
	 * @param context    Used to create view.
	 * @param templateId Used to indicate which UI template should be created.
	 * @return UI Template view.
	 */
	public View createView(Context context, int templateId);


	/**
	 * Render view with offer & offerNative.
	 *
	 * @param adView   The view which can be rendered.
	 * @param nativeAd The offer info.
	 */
	public void renderAdView(View adView, T nativeAd);
}
