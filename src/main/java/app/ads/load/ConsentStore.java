package app.ads.load;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's data consent, and the slots it has been handed to, kept in SharedPreferences.
 */
public final class ConsentStore {
    public static final String PREFS = "ad_consent";
    public static final String KEY_CONSENT = "consent";
    public static final String KEY_SLOT = "slot_";

    public final SharedPreferences prefs;

    private ConsentStore(Context context) {
        // Private mode: only this app can read the file.
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static ConsentStore from(Context context) {
        // Makes a new store on each call; all stores share the same preferences file.
        return new ConsentStore(context);
    }

    public boolean hasConsent(String slotId) {
        // Keys look like slot_<id>; a slot never saved counts as not handed consent.
        return prefs.getBoolean(KEY_SLOT + slotId, false);
    }

    /**
     * The consent level the user gave; 0 when none was given.
     */
    public int getConsent() {
        return prefs.getInt(KEY_CONSENT, 0);
    }

    public void saveConsent(String slotId) {
        // apply writes in the background, so a process killed right after may lose the write.
        prefs.edit().putBoolean(KEY_SLOT + slotId, true).apply();
    }
}
