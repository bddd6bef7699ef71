/*
 * Holds the built-in ad configuration as a JSON array of platform entries whose fields match
 * ResponseAdConfig, each listing ad types with an id and a weight w.
 */
package com.dravotor.lib_ads.utils;

/**
 * Entries also carry desc and width keys, which have no matching field in ResponseAdConfig.
 */
public class Constant {

    /**
     * 几种广告类型和对应的adid
     */
    public final static String ad_config = "[{\"platform\":\"topon\",\"appid\":\"YOUR_TOPON_APP_ID\",\"name\":\"YOUR_TOPON_APP_KEY\",\"desc\":\"yyb\",\"order\":1,\"info\":[{\"type\":\"splash\",\"adid\":\"b5f16d09650688\",\"w\":100},{\"type\":\"banner\",\"adid\":\"b5f16d0a7b32fd\",\"w\":100,\"width\":84},{\"type\":\"reward\",\"adid\":\"b5f16d09db5258\",\"w\":50},{\"type\":\"interaction\",\"adid\":\"b5f16d0b1c7e04\",\"w\":100},{\"type\":\"video\",\"adid\":\"b5f16d0ba87813\",\"w\":100},{\"type\":\"feed_high\",\"adid\":\"b5f572b55a5583\",\"w\":100,\"width\":80}]}]";

}
