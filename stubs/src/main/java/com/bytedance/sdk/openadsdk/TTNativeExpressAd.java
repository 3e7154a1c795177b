/*
 * Stand-in for the ad SDK's TTNativeExpressAd (the ad service is not rebuilt here): only what the app calls.
 */
package com.bytedance.sdk.openadsdk;

public interface TTNativeExpressAd {

    void setSlideIntervalTime(int intervalTime);

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void setDislikeCallback(android.app.Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    void render();

    interface ExpressAdInteractionListener {
        void onAdClicked(android.view.View view, int type);

        void onAdShow(android.view.View view, int type);

        void onRenderSuccess(android.view.View view, float width, float height);

        void onRenderFail(android.view.View view, String msg, int code);
    }
}
