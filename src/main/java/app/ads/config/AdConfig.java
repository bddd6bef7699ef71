package app.ads.config;

/**
 * Settings of one ad space.
 */
public class AdConfig {
    /**
     * Whether loads must hand the user's consent to the networks first.
     */
    public static boolean consentRequired;

    /** How long reports wait to be sent together, in ms; 0 sends each at once. */
    public long delay = 10000;
    /** How many waiting reports are sent at once without waiting for the delay. */
    public int maxBatchSize = 10;
    /**
     * Read by ConsentUtils.collect; true unless a config turns it off.
     */
    public boolean collectData = true;

    /**
     * Static, so one answer holds for every ad space and every config.
     */
    public static boolean isConsentRequired() {
        return consentRequired;
    }

    public long getDelay() {
        return delay;
    }

    public int getMaxBatchSize() {
        return maxBatchSize;
    }
}
