package app.stats;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 首次启动
 */
public final class FirstLaunchPrefs {


    /**
     * Name of the preferences file that holds the first-launch flag.
     */
    private static final String  KEY="21d23644baa10e1eba75fdd29e179288";

    /**
     * Returns true when no "FIRST_LAUCH" value has been stored in the KEY file.
     */
    public static boolean isFirstLaunch(final Context context) {
        return context.getSharedPreferences(KEY, Context.MODE_PRIVATE).getBoolean("FIRST_LAUCH", true);
    }

    /**
     * Stores false under "FIRST_LAUCH" in the KEY file. commit() writes synchronously, so the
     * value is on disk before this returns.
     */
    public static void markLaunched(final Context context) {
        final SharedPreferences sp = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("FIRST_LAUCH", false);
        edit.commit();

    }

}
