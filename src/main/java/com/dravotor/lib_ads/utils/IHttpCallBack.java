/*
 * Receives each request's result: the command tag, a status code or -1, and the body or error
 * text.
 */
package com.dravotor.lib_ads.utils;

public interface IHttpCallBack {
    void OnHttpRespose(String cmd, int code, String buffer);
}
