package app.ads.core.common.utils;

public final class TrackingUtils {
    /**
     * An id for one show of an ad: its request, its unit and when it showed.
     */
    public static String createShowId(String requestId, String unitId, long time) {
        // e.g. r1, u2 and 1000 give r1_u2_1000.
        return requestId + "_" + unitId + "_" + time;
    }
}
