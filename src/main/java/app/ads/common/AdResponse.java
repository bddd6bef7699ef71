package app.ads.common;

/**
 * What an ad request answered; AdRequestState holds it.
 */
public class AdResponse {
}
