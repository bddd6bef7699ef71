/*
 * Plain holder of three public strings: client type, channel and client version.
 */
package com.dravotor.lib_ads.requestdata;

public class RequestAdConfig {
    /*
    * 客户端类型
    * */
    public String os;
    /*
    * 渠道
    *
    * */
    public String channel;
    /*
    * 客户端版本
    *
    * */
    public String app_ver;
}
