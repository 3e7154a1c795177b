/*
 * One shared TTAdManager, created when the class loads, is handed by get to every caller.
 */
package com.drarodex.toutiao.config;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * Holds the ad SDK's manager that the screens make their ad loaders from.
 */
public class TTAdManagerHolder {

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    public static TTAdManager get() {
        return AD_MANAGER;
    }
}
