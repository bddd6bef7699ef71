package app.ads.nativead.custom.offer;

import android.content.Context;
import android.os.Environment;

import org.json.JSONObject;

import app.ads.core.common.TrackingConst;
import app.ads.nativead.custom.CustomNativeAd;
import app.download.callback.DownloadManager;
import app.download.callback.DownloadTask;

import java.io.File;

/**
 * A native offer from the ad server; a renderer shows its texts. An offer of an app to install
 * carries the app's download URL and name, and a click downloads the app.
 */
public class NativeOfferAd extends CustomNativeAd {
    public final String title;
    public final String desc;
    public final String ctaText;
    public final String downloadUrl;
    public final String appName;

    public NativeOfferAd(JSONObject offer) {
        // optString gives "" for a missing key, so no field is ever null; a missing download_url
        // ends up as an empty string.
        title = offer.optString("title");
        desc = offer.optString("desc");
        ctaText = offer.optString("cta");
        downloadUrl = offer.optString("download_url");
        appName = offer.optString("app_name");
    }

    /**
     * Queues the app's download into the app's downloads folder, under the offer's id.
     */
    @Override
    public void onClicked(Context context) {
        // Offers without a download URL have nothing to fetch, so a click on them does nothing
        // here.
        if (downloadUrl.isEmpty()) {
            return;
        }
        DownloadTask task = new DownloadTask();
        task.key = detail.offerId;
        task.name = appName;
        task.url = downloadUrl;
        // The file is named after the offer id, so a later click on the same offer continues into
        // the file an earlier pause left.
        task.path = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), task.key + ".apk").getPath();
        task.adType = TrackingConst.Keys.FORMAT_NATIVE;
        task.adSource = detail.unitId;
        DownloadManager.getInstance(context).enqueue(task);
    }
}
