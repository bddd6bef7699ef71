/*
 * String keys for the log lines: the native format's id, the actions logged and the statuses of an
 * action.
 */
package app.ads.core.common;

public final class TrackingConst {
    public static final class Keys {
        /**
         * Also AdLoadManager's default formatId and part of the cache key.
         */
        public static final String FORMAT_NATIVE = "0";

        public static final String ACTION_LOAD = "load";
        public static final String ACTION_SHOW = "show";
        public static final String ACTION_CLICK = "click";
        public static final String ACTION_IMPRESSION = "impression";

        public static final String STATUS_START = "start";
        public static final String STATUS_SUCCESS = "success";
        public static final String STATUS_FAIL = "fail";
    }
}
