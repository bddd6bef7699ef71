package app.ads.core.api;

/**
 * An ad an adapter loaded.
 */
public abstract class BaseAd {
}
