/*
 * Stand-in for the ad SDK's TTAdDislike (the ad service is not rebuilt here): only what the app calls.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
