/*
 * Formats a byte count with binary (1024) units up to TB, using one decimal place.
 */
package com.dravotor.lib_ads.ChuanShanJia;

import java.util.Locale;

public final class StringUtils {

    /**
     * A byte count in readable units, for example 1536 gives "1.5 KB".
     */
    public static String bytesToHuman(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        // Starts at -1 so the first division selects KB. For example, 3221225472 is divided three
        // times to 3.0, giving "3.0 GB".
        int unit = -1;
        // Stops at TB, so larger values stay in TB, for example "2048.0 TB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
