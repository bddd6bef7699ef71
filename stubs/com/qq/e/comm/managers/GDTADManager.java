package com.qq.e.comm.managers;

import android.content.Context;

/*
 * Stand-in for the GDT (Tencent) ad SDK, which cannot be had here: no network; every load answers
 * on the main looper with a plain ad, or with no ad while a test sets GDTADManager.noFill.
 */
public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    public String appId;
    /** Set by a test's own call: every load then answers that there is no ad. */
    public static boolean noFill;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        return true;
    }
}
