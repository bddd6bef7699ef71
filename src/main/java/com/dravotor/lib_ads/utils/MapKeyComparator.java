/*
 * Orders keys by natural String order; a null key throws NullPointerException.
 */
package com.dravotor.lib_ads.utils;

import java.util.Comparator;

public class MapKeyComparator implements Comparator<String> {
    @Override
    public int compare(String o1, String o2) {
        return o1.compareTo(o2);
    }
}
