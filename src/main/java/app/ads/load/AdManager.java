package app.ads.load;

import android.content.Context;

import app.ads.common.AdAdapter;
import app.ads.config.AdConfig;
import app.ads.config.AdConfigStore;
import app.ads.core.api.AdError;
import app.ads.core.api.BaseAd;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * What an AdLoadTask loads for: the request's context, config and extras, and where the adapter's
 * start, ads and error go.
 */
public abstract class AdManager {
    /**
     * Weak, so a manager does not keep an activity alive; get() may return null.
     */
    public WeakReference<Context> contextRef;
    public AdConfig config;
    public Map<String, Object> requestExtras;

    public AdManager(Context context) {
        contextRef = new WeakReference<>(context);
        // Every manager takes the app's ad space config. Before AdSdk.init the id is null, and
        // null still gets a config of its own.
        config = AdConfigStore.getInstance(context).getConfig(AdSdk.getInstance().getDefaultAdSpaceId());
    }

    public abstract void notifyLoadStart(AdAdapter adapter);

    public abstract void notifyLoadError(AdAdapter adapter, AdError error);

    public abstract void notifyAdsLoaded(AdAdapter adapter, List<? extends BaseAd> ads);

    /**
     * Handed to the adapter: it reports its ads or its error through this.
     */
    public class LoadCallback {
        public final AdAdapter adapter;

        public LoadCallback(AdAdapter adapter) {
            this.adapter = adapter;
        }

        public void onAdsLoaded(List<? extends BaseAd> ads) {
            notifyAdsLoaded(adapter, ads);
        }

        public void onError(AdError error) {
            notifyLoadError(adapter, error);
        }
    }
}
