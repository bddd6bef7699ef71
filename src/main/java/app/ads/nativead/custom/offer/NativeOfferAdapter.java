/*
 * Loads one native offer per call. It makes a tracking record with the placement id and a random
 * request id, then asks /offer with the placement and the stored consent values. It fills the
 * record from the JSON reply and passes a NativeOfferAd carrying that record to the callback as a
 * one-item list. Any exception from the request or the parse goes to onError with code "4001".
 */
package app.ads.nativead.custom.offer;

import android.content.Context;

import org.json.JSONObject;

import app.ads.common.AdErrors;
import app.ads.core.api.BaseAdAdapter;
import app.ads.core.common.AdLoadManager;
import app.ads.core.common.entity.TrackingInfo;
import app.ads.load.AdManager;
import app.ads.load.AdSdk;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;

/**
 * Loads a native offer for the placement from the ad server's /offer. The consent it is handed is
 * kept for the network, as a network's SDK keeps it, since each load makes a new adapter.
 */
public class NativeOfferAdapter extends BaseAdAdapter {
    /**
     * Static, so it stays 0 and false until setUserDataConsent runs, and each later load sends the
     * latest values.
     */
    public static int consent;
    public static boolean collected;

    @Override
    public boolean setUserDataConsent(Context context, int consent, boolean collected) {
        NativeOfferAdapter.consent = consent;
        NativeOfferAdapter.collected = collected;
        return true;
    }

    @Override
    public void internalLoad(Context context, Map params, Map<String, Object> extras, AdManager.LoadCallback callback) {
        String placementId = (String) params.get(AdLoadManager.PARAM_PLACEMENT_ID);
        TrackingInfo info = new TrackingInfo();
        info.placementId = placementId;
        info.requestId = UUID.randomUUID().toString();
        // Set before the request, so the adapter has the placement and request id even when the
        // load fails.
        trackingInfo = info;
        try {
            // The placement is form-encoded, so "home feed" is sent as "home+feed"; collected is
            // sent as the text true or false.
            String body = AdSdk.getInstance().request("/offer?placement=" + URLEncoder.encode(placementId, "UTF-8")
                    + "&consent=" + consent + "&collect=" + collected, null);
            // A reply that is not a JSON object throws here and ends in onError; missing keys
            // later read as "" or 0.
            JSONObject offer = new JSONObject(body);
            info.unitId = offer.optString("unit_id");
            info.offerId = offer.optString("offer_id");
            info.templateId = offer.optInt("template_id");
            NativeOfferAd ad = new NativeOfferAd(offer);
            ad.setTrackingInfo(info);
            callback.onAdsLoaded(Collections.singletonList(ad));
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null".
            callback.onError(AdErrors.create("4001", "", String.valueOf(e.getMessage())));
        }
    }
}
