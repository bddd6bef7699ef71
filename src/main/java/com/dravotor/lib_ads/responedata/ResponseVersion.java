/*
 * Plain holder of server-side app settings. It has flags for debug logging, maintenance, review,
 * required update, silent download and blocking, plus notice text, several URLs and the latest
 * version string. It contains no logic, and each field maps to the backend field named in its
 * comment.
 */
package com.dravotor.lib_ads.responedata;

public class ResponseVersion {
    //显示日志(对应后台isdebug字段)
    public boolean isdebug;
    //是否维护中(对应后台maintenance字段)
    public boolean maintenance;
    //是否审核中(对应后台review字段)
    public boolean review;
    //更新提醒(对应后台notice字段)
    public String notice;
    //接口地址(对应后台api_url字段)
    public String api_url;
    //是否需要升级(对应后台need_update字段)
    public boolean need_update;
    //新apk下载地址(对应后台apk_url字段)
    public String apk_url;
    //是否可以走系统静默下载(对应后台auto_ud字段)
    public boolean auto_ud;
    //是否需要屏蔽(对应后台sb字段)
    public boolean sb;
    //游戏入口地址(对应后台game_url字段)
    public String game_url;
    //下载地址(对应后台download_url字段)
    public String download_url;
    //最新版本号(对应后台app_ver字段)
    public String app_ver;
}
