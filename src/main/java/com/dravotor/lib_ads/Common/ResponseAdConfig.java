/*
 * Holds one ad platform's settings (name, app id, order) and the ad units listed for it, each with
 * a type, unit id and sizes.
 */
package com.dravotor.lib_ads.Common;

import java.util.ArrayList;
import java.util.List;

public class ResponseAdConfig {
    public String name;
    public String platform;
    public String appid;
    public int order;
    public List<ad_info> info = new ArrayList<ad_info>();
    public class ad_info{
        public String type;
        public String adid;
        public int w;
        public float width;
    }
}
