package com.dravotor.lib_ads.requestdata;

/**
 * ed must be a JSON string, and ts holds the timestamp as text.
 */
public class RequestEventLog {
    //客户端类型
    public String os;
    //版本号
    public String app_ver;
    //事件描述，必须使用json字符串格式 如{event:登录}
    public String ed;
    //发送时间戳
    public String ts;
}
