package app.ads.core.common;

/**
 * One caller's load request; subclasses carry what the answer needs.
 */
public abstract class BaseLoadRequest {
}
