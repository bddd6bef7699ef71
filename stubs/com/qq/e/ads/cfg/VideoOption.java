package com.qq.e.ads.cfg;

/*
 * Stand-in for the GDT (Tencent) ad SDK, which cannot be had here: no network; every load answers
 * on the main looper with a plain ad.
 */
public class VideoOption {
    public final boolean autoPlayMuted;

    private VideoOption(Builder builder) {
        autoPlayMuted = builder.autoPlayMuted;
    }

    public static final class VideoPlayPolicy {
        public static final int AUTO = 1;
    }

    public static final class AutoPlayPolicy {
        public static final int ALWAYS = 1;
    }

    public static class Builder {
        private boolean autoPlayMuted;

        public Builder setAutoPlayMuted(boolean muted) {
            autoPlayMuted = muted;
            return this;
        }

        /**
         * Ignored here, like the next setter; the SDK keeps both.
         */
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
