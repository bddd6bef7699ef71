package app.ads.nativead.custom.offer;

import org.json.JSONObject;

import app.ads.nativead.custom.CustomNativeAd;

/**
 * A native offer from the ad server; a renderer shows its texts.
 */
public class NativeOfferAd extends CustomNativeAd {
    public final String title;
    public final String desc;
    public final String ctaText;

    public NativeOfferAd(JSONObject offer) {
        title = offer.optString("title");
        desc = offer.optString("desc");
        ctaText = offer.optString("cta");
    }
}
