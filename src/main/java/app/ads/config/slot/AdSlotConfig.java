package app.ads.config.slot;

/**
 * One ad slot (a placement) that loads run for.
 */
public class AdSlotConfig {
    public final String id;

    /**
     * AdLoadManager makes slots with the placement id as the slot id.
     */
    public AdSlotConfig(String id) {
        this.id = id;
    }
}
