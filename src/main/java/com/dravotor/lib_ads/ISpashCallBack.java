/*
 * Splash outcomes, all without arguments: loaded, timed out or failed.
 */
package com.dravotor.lib_ads;

public interface ISpashCallBack {
    void OnLoaded();
    void OnTimeOut();
    void OnError();
}
