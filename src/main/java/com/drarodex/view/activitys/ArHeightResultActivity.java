/*
 * Shows the results of an AR height measurement passed in through the launching Intent, and sends
 * every way of leaving the screen through an optional reward video. initView fills the text views
 * once, during onCreate. The title-bar back action, the go-back button and the system back key all
 * call createVideo instead of finishing. The screen then closes only from a callback: the ad
 * control is hidden or fails, the ad fails to load, the video errors, or the ad is closed.
 */
package com.drarodex.view.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drarodex.R;
import com.drarodex.toutiao.config.TTAdManagerHolder;
import com.drarodex.utils.AdRequest;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.text.DecimalFormat;

/**
 * @description: Ar测量的结果界面
 */
public class ArHeightResultActivity extends BaseActivity {
    /**
     * Ad loader for this screen, separate from BaseActivity's private field of the same name. It
     * is created in onCreate, before any click can call createVideo.
     */
    private TTAdNative mTTAdNative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ar_height_result);
        TitleBar titleBar = findViewById(R.id.tab_bar);
        titleBar.setLeftClickListener((view)->{
            this.createVideo();
        });

        Button button = findViewById(R.id.btn_goback);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArHeightResultActivity.this.createVideo();
            }
        });

        //得到AdNative
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        initView();
    }

    private void initView() {
        Intent intent = this.getIntent();
        String bodyHeight = intent.getStringExtra("bodyheight");
        // Missing float extras default to 0 and display as 0.00 or 0.000m. The body height is
        // shown as the raw string, without formatting.
        float down_angle = intent.getFloatExtra("down_angle",0f);
        float up_angle = intent.getFloatExtra("up_angle",0f);
        float target_height = intent.getFloatExtra("target_height",0f);
        float target_length = intent.getFloatExtra("target_length",0f);
        Log.d("ArHeightResultActivity",bodyHeight+"-"+down_angle+"-"+up_angle+"-"+target_height+"-"+target_length);
        TextView dataBodyHeight =  findViewById(R.id.data_body_height);
        dataBodyHeight.setText(bodyHeight);

        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        TextView dataDownAngle =  findViewById(R.id.data_down_angle);
        dataDownAngle.setText(df.format(down_angle));
        TextView dataUpAngle =  findViewById(R.id.data_up_angle);
        dataUpAngle.setText(df.format(up_angle));

        DecimalFormat dfLM = new DecimalFormat("0.000");//格式化小数
        TextView dataTargetLength =  findViewById(R.id.data_length);
        // Length and height arrive in centimetres and are shown in metres to three decimals: 153.4
        // shows as "1.534m".
        dataTargetLength.setText(dfLM.format(target_length/100)+"m");
        TextView dataTargetHeight =  findViewById(R.id.data_height);
        dataTargetHeight.setText(dfLM.format(target_height/100)+"m");
    }

    /**
     * Does not call super, so the back key never finishes the screen directly. Closing waits on
     * createVideo's callbacks.
     */
    @Override
    public void onBackPressed() {
        this.createVideo();
    }

    /**
     * Asks the ad-control request whether to show a reward video; when it is not visible or the
     * request fails the screen finishes at once. When shown, the screen closes on ad close or
     * video error, and a load error also closes it.
     */
    public void createVideo(){

        new AdRequest().AdControlVisible("YOUR_AD_CONTROL_ID", new AdRequest.HttpCallbackListener() {
            @Override
            public void onFinish(Boolean isVisible) {
                if(isVisible){
                    // Vertical reward slot, requested in preload mode.
                    AdSlot adSlot = new AdSlot.Builder()
                            .setCodeId("YOUR_REWARD_AD_CODE_ID")
                            .setMediaExtra("media_extra")
                            .setOrientation(TTAdConstant.VERTICAL)
                            .setAdLoadType(TTAdLoadType.PRELOAD)
                            .build();

                    mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                        @Override
                        public void onError(int code, String message) {
                            Log.e("ArHeightResultActivity", "Callback --> " + "onError: " + code + ", " + message);
                            ArHeightResultActivity.this.finish();
                        }

                        @Override
                        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                            // Loading only attaches this listener; the video is shown later, in
                            // onRewardVideoCached(ad). Only onAdClose and onVideoError end the
                            // screen. Show, bar click, completion, reward and skip events do
                            // nothing.
                            ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                                @Override
                                public void onAdShow() {
                                }

                                @Override
                                public void onAdVideoBarClick() {

                                }

                                @Override
                                public void onAdClose() {
                                    ArHeightResultActivity.this.finish();
                                }

                                @Override
                                public void onVideoComplete() {

                                }

                                @Override
                                public void onVideoError() {
                                    ArHeightResultActivity.this.finish();
                                }

                                @Override
                                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

                                }

                                @Override
                                public void onSkippedVideo() {
                                }
                            });

                        }

                        @Override
                        public void onRewardVideoCached() {
                        }

                        // Shows the video once its material is cached, under a custom scene name.
                        // The no-argument overload above does nothing.
                        @Override
                        public void onRewardVideoCached(TTRewardVideoAd ad) {
                            ad.showRewardVideoAd(ArHeightResultActivity.this,TTAdConstant.RitScenes.CUSTOMIZE_SCENES,"scenes_test");
                        }
                    });

                }else{
                    // When the control says not to show an ad, the screen closes at once.
                    ArHeightResultActivity.this.finish();
                }
            }

            @Override
            public void onError(Exception e) {
                // A failed control request closes the screen without an ad, the same as a hidden
                // one.
                ArHeightResultActivity.this.finish();
            }
        });

    }
}
