/*
 * Tracks whether the app has launched before, in a private SharedPreferences file. The flag reads
 * true until SetLauchInfo stores false, and nothing here sets it back.
 */
package com.dravotor.lib_ads.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class StoreInfo {

    /**
     * Used as the SharedPreferences file name by both methods.
     */
    public static final String DATA_ROOT_KEY = "d199cb9d2079eadb556b57fd846df5ae";

    public static final String DATA_URL_KEY = "031d01e52b1c2578c6b1c7f8493b2027";

    public static void SetLauchInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences(DATA_ROOT_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("FIRST_LAUCH", false);
        // commit writes synchronously and blocks the calling thread until the write completes.
        editor.commit();
    }

    public static boolean GetIsFirstLaunch(Context context) {
        SharedPreferences sp = context.getSharedPreferences(DATA_ROOT_KEY, Context.MODE_PRIVATE);
        return sp.getBoolean("FIRST_LAUCH", true);
    }
}
