/*
 * Delivers one boolean result of an action.
 */
package com.dravotor.lib_ads;

public interface IActionCallBack {
    void callback(boolean result);
}
