package com.dravotor.lib_ads.requestdata;

/**
 * Device identifiers plus os, channel and app_ver, all held as Strings.
 */
public class RequestVersion {
    //Oaid
    public String oaid;
    //Android id
    public String androidid;
    //设备标识
    public String imei;
    //操作系统
    public String os;
    /*
    * 渠道
    *
    * */
    public String channel;
    //版本号
    public String app_ver;
}
