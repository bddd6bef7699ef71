/*
 * Plain holder for a response envelope: status code, a flag, a data string, a message and two time
 * values.
 */
package com.dravotor.lib_ads.responedata;

public class ResponseBaseData {
    public int code;
    public boolean e;
    public String data;
    public String msg;
    public int time;
    public long ts;
}
