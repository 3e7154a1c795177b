/*
 * Stand-in for the ad SDK's TTAdManager (the ad service is not rebuilt here): only what the app calls.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdManager {

    /** A loader that has no ad to give: every load answers through the listener's onError. */
    public TTAdNative createAdNative(android.content.Context context) {
        return new TTAdNative() {
            @Override
            public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
                // The error arrives before the load call returns, while the SDK answers later,
                // after asking its ad service.
                listener.onError(NO_AD, noAd(adSlot));
            }

            @Override
            public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
                listener.onError(NO_AD, noAd(adSlot));
            }

            @Override
            public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
                listener.onError(NO_AD, noAd(adSlot));
            }

            @Override
            public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
                listener.onError(NO_AD, noAd(adSlot));
            }
        };
    }

    private static String noAd(AdSlot adSlot) {
        return "no ad for " + adSlot.getCodeId();
    }
}
