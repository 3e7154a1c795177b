/*
 * Parent activity for most screens: it locks portrait and may show a full-screen video ad each
 * time the screen resumes. onCreate creates the ad loader, which onResume later uses through
 * loadFullScreenAd. On resume, if MyApplication.isActive() is true, an ad-control request decides
 * whether to load the ad, which is shown as soon as it loads. Control failures and load errors are
 * ignored, and exceptions thrown synchronously in onResume are caught and printed.
 */
package com.drarodex.view.activitys;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.drarodex.MyApplication;
import com.drarodex.toutiao.config.TTAdManagerHolder;
import com.drarodex.utils.AdRequest;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * @description: 应用基础父类Activity,可以在这里做一些公共的操作
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Private to this class, so subclasses that need an ad loader create their own.
     */
    private TTAdNative mTTAdNative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses call super.onCreate first, so the portrait lock is set before their layouts
        // are inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制竖屏

        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {

            // No request is made unless the application reports itself active. The ad check
            // therefore depends on MyApplication's state at the moment each screen resumes.
            if(MyApplication.isActive()){ //切换到前台

                new AdRequest().AdControlVisible("YOUR_AD_CONTROL_ID_2", new AdRequest.HttpCallbackListener() {
                    @Override
                    public void onFinish(Boolean isVisible) {
                        if(isVisible){
                            // Only a positive answer loads an ad. A hidden or failed control
                            // leaves the screen as it is.
                            loadFullScreenAd("YOUR_FULLSCREEN_AD_CODE_ID");
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Loads in real-time mode and relies on mTTAdNative from onCreate, which the lifecycle always
     * runs before onResume.
     */
    private void loadFullScreenAd(String codeId){

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.LOAD)//实时加载
                .setOrientation(TTAdConstant.VERTICAL)  //竖屏
                .build();


        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            //请求广告失败的回调
            @Override
            public void onError(int code, String message) {
            }
            //素材加载成功的回调,直接展示广告
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

                // Shows the ad as soon as it loads, without waiting for the cache callbacks below.
                ad.showFullScreenVideoAd(BaseActivity.this);
            }
            //视频素材加载完成的回调
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }
}
