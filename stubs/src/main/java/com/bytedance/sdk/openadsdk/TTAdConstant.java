/*
 * Stand-in for the ad SDK's TTAdConstant (the ad service is not rebuilt here): only what the app calls.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;

    enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
