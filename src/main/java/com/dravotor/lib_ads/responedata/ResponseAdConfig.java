/*
 * Holds one platform entry of the ad configuration: its platform, app id, name, an order value and
 * a list of ad_info entries, each giving an ad type, an ad id and a weight w.
 */
package com.dravotor.lib_ads.responedata;

import java.util.ArrayList;
import java.util.List;

public class ResponseAdConfig {
    /*
    * 平台/渠道
    * */
    public String platform;
    /*
   * 应用ID
   * */
    public String appid;
    /*
   * 名称
   * */
    public String name;
    /*
   * 排序
   * */
    public int order;
    /**
     * Starts as an empty list rather than null when the object is built.
     */
    public List<ad_info> info = new ArrayList<ad_info>();

    /**
     * A non-static inner class, so each instance belongs to an enclosing ResponseAdConfig object.
     */
    public class ad_info{
        /*
        * 广告类型
        * */
        public String type;
        /*
       * 广告ID
       * */
        public String adid;
        /*
       * 权重
       * */
        public int w;
    }
}
