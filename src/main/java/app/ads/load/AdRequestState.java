/*
 * Holds an ad response and a flag marking it ready.
 */
package app.ads.load;

import app.ads.common.AdResponse;

/**
 * 广告请求状态
 */
public abstract class AdRequestState {
    public AdResponse response;
    public boolean ready;
}
