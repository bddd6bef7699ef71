/*
 * Lists ad network kinds, each carrying a short lowercase string code exposed by the value field
 * and accessor.
 */
package com.dravotor.lib_ads;

public enum AdType {
    ChuanShanJia("csj"),
    GDT("gdt"),
    WDAD("wdad"),
    KuaiChuan("kuaichuan"),
    Topon("topon"),
    HyAdX("hyadx"),
    OneWay("oneway");

    public final String value;

    AdType(String s) {
        this.value = s;
    }

    public String value(){
        return this.value;
    }
}
