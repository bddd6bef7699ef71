package app.ads.common;

import android.content.Context;

import app.ads.load.AdManager;

import java.util.Map;

/**
 * One ad network's loader, run by an AdLoadTask.
 */
public abstract class AdAdapter {

    /**
     * Hands the user's consent to the network; returns whether the network took it.
     */
    public abstract boolean setUserDataConsent(Context context, int consent, boolean collected);

    /**
     * Loads ads and reports them, or an error, through the callback.
     */
    public abstract void internalLoad(Context context, Map params, Map<String, Object> extras, AdManager.LoadCallback callback);
}
