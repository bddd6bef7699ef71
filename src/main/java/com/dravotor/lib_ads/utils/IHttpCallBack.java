package com.dravotor.lib_ads.utils;

public abstract interface IHttpCallBack {
    void OnHttpRespose(String cmd, int code, String buffer);
}
