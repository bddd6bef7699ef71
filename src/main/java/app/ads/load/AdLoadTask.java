/*
 * Runs one ad load for a single adapter on behalf of AdManager, reporting start and errors back to
 * it. Before loading, it may pass stored user-data consent to the adapter once per slot, then
 * calls the adapter's load with a callback tied to that adapter.
 */
package app.ads.load;

import android.content.Context;

import app.ads.common.AdAdapter;
import app.ads.common.AdErrors;
import app.ads.common.ConsentUtils;
import app.ads.config.AdConfig;
import app.ads.config.slot.AdSlotConfig;

import java.util.Map;

/**
 * 广告加载任务
 */
public final class AdLoadTask implements Runnable {

    public final AdManager manager;

    public final AdAdapter adapter;
    public final AdSlotConfig slotConfig;
    public final Map params;

    public AdLoadTask(AdManager manager, AdAdapter adapter, AdSlotConfig slotConfig, Map params) {
        this.manager = manager;
        this.adapter = adapter;
        this.slotConfig = slotConfig;
        this.params = params;
    }

    @Override
    public final void run() {
        manager.notifyLoadStart(adapter);

        // A missing context ends the task with error 2006 before any consent or load work.
        Context context = manager.contextRef.get();
        if (context == null) {
            manager.notifyLoadError(adapter, AdErrors.create("2006", "", "Request Context is null! Please check the Ad init Context."));
            return;
        }

        if (AdConfig.isConsentRequired()) {
            ConsentStore consentStore = ConsentStore.from(AdSdk.getInstance().getAppContext());
            try {
                // Once the adapter accepts consent for a slot id, it is saved, so later tasks for
                // that slot skip this step.
                if (!consentStore.hasConsent(slotConfig.id)) {
                    boolean success = adapter.setUserDataConsent(context, consentStore.getConsent(), ConsentUtils.collect(manager.config));
                    if (success) {
                        consentStore.saveConsent(slotConfig.id);
                    }
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }

        try {
            Map<String, Object> extras = ExtraParams.getInstance().toMap(manager.requestExtras);
            adapter.internalLoad(context, params, extras, manager.new LoadCallback(adapter));
        } catch (Throwable ex) {
            manager.notifyLoadError(adapter, AdErrors.create("2006", "", ex.getMessage()));
        }
    }
}
