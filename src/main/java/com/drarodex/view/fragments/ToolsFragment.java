/*
 * Shows a set of unit-conversion tools and a settings button, opening each tool as a bundled HTML
 * page in ToolWebViewActivity, and fills express_container with an ad. onCreateView inflates the
 * layout once, binds the click listeners through initView, creates the ad loader and calls initAd.
 * initAd loads a banner express ad only when the ad control request reports success. A rendered ad
 * view replaces whatever is in express_container. A load error or a dislike choice empties the
 * container and collapses it to zero height through clearExpressContainer. loadInfoExpressAd
 * follows the same flow with a feed slot whose height is left open.
 */
package com.drarodex.view.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarodex.R;
import com.drarodex.toutiao.config.TTAdManagerHolder;
import com.drarodex.utils.AdRequest;
import com.drarodex.view.activitys.SettingActivity;
import com.drarodex.view.activitys.ToolWebViewActivity;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class ToolsFragment extends BaseFragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private View rootview;
    private TTAdNative mTTAdNative;
    /**
     * Its parent has to be a LinearLayout, because clearExpressContainer casts its layout params
     * to LinearLayout.LayoutParams.
     */
    private FrameLayout express_container;
    public ToolsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ToolsFragment.
     */
    public static ToolsFragment newInstance(String param1, String param2) {
        // The values go into the arguments bundle, so they are still there when the system
        // recreates the fragment and onCreate reads them back.
        ToolsFragment fragment = new ToolsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        if (rootview == null) {
            // Inflated only once, so a recreated view reuses the same tree and initView rebinds
            // the same views.
            rootview = inflater.inflate(R.layout.fragment_tools, container, false);
        }
        initView();
        // Created before initAd because the asynchronous ad callbacks use mTTAdNative, and after
        // initView because they write into express_container.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mainActivity);
        initAd();
        return rootview;
    }

    private void initAd() {
        new AdRequest().AdControlVisible("YOUR_BANNER_CONTROL_ID", new AdRequest.HttpCallbackListener() {
            @Override
            public void onFinish(Boolean success) {
                // Only a true result loads the banner; a control request error leaves the
                // container as laid out.
                if (success) {
                    loadBannersExpressAd();
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Divides by the screen density and adds 0.5 before the int cast, which rounds to the nearest
     * dp; for example, 1080 px at density 2.75 gives 392.73 + 0.5, which becomes 393.
     */
    public static int pxtodip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    private void clearExpressContainer() {
        express_container.removeAllViews();
        // Collapsing the height to zero hides the empty container without taking it out of the
        // layout, so a later render can add a view again.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) express_container.getLayoutParams();
        params.height = 0;
        express_container.setLayoutParams(params);
    }


    private void loadBannersExpressAd() {
        // Both sizes start from the screen width; the height is the width in dp times 150/600, a
        // 4:1 banner. For example, 1080 px at density 3 gives 360 dp wide and 360 * 150 / 600 = 90
        // dp high; multiplying first keeps the integer result exact.
        float expressViewWidth = getResources().getDisplayMetrics().widthPixels;

        int mExpressViewWidth = pxtodip(mainActivity, expressViewWidth);
        float expressViewHeight = getResources().getDisplayMetrics().widthPixels;
        int mExpressViewHeight = pxtodip(mainActivity, expressViewHeight) * 150 / 600;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_BANNER_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(mExpressViewWidth, mExpressViewHeight)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();

        // A failed load logs the message and collapses the container, so no empty space stays on
        // screen.
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("BannerErr", String.valueOf(message));
                clearExpressContainer();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad is used, in line with setAdCount(1).
                TTNativeExpressAd bannerAd = ads.get(0);
                // 30 * 1000 ms gives a 30-second carousel interval.
                bannerAd.setSlideIntervalTime(30 * 1000);//设置轮播时间
                //设置广告互动监听回调
                bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {

                        // The old view is removed first so a re-render replaces the previous ad
                        // instead of stacking under it.
                        express_container.removeAllViews();
                        express_container.addView(view);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {

                    }
                });
                //设置dislike监听回调
                bannerAd.setDislikeCallback(mainActivity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // Choosing a dislike reason removes the ad and collapses the container.
                        clearExpressContainer();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                bannerAd.render();
            }

        });
    }

    private void loadInfoExpressAd() {
        float expressViewWidth = getResources().getDisplayMetrics().widthPixels;

        int mExpressViewWidth = pxtodip(mainActivity, expressViewWidth);
        // Only the width is fixed; the height is passed as 0, unlike the banner's fixed 4:1 size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_FEED_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(mExpressViewWidth, 0)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                clearExpressContainer();


            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                TTNativeExpressAd bannerAd = ads.get(0);
                bannerAd.setSlideIntervalTime(30 * 1000);//设置轮播时间
                //设置广告互动监听回调
                bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Same replace-on-render step as the banner, so either ad type ends up as
                        // the container's only child.
                        express_container.removeAllViews();
                        express_container.addView(view);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {

                    }
                });
                //设置dislike监听回调
                bannerAd.setDislikeCallback(mainActivity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        clearExpressContainer();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                bannerAd.render();
            }
        });
    }


    public void initView() {
        LinearLayout l_tiji = rootview.findViewById(R.id.l_tiji);
        LinearLayout l_mianji = rootview.findViewById(R.id.l_mianji);
        LinearLayout l_changdu = rootview.findViewById(R.id.l_changdu);
        LinearLayout l_shijian = rootview.findViewById(R.id.l_shijian);
        LinearLayout l_huilu = rootview.findViewById(R.id.l_huilu);
        LinearLayout l_zhongliang = rootview.findViewById(R.id.l_zhongliang);
        ImageView btn_setting = rootview.findViewById(R.id.btn_setting);
        l_tiji.setOnClickListener(this);
        l_mianji.setOnClickListener(this);
        l_changdu.setOnClickListener(this);
        l_shijian.setOnClickListener(this);
        l_huilu.setOnClickListener(this);
        l_zhongliang.setOnClickListener(this);
        btn_setting.setOnClickListener(this);
        express_container = rootview.findViewById(R.id.express_container);
    }


    @Override
    public void onClick(View v) {
        // The settings button is handled first and returns, so only tool items reach the URL
        // mapping below.
        if (v.getId() == R.id.btn_setting) {
            Intent settingIntent = new Intent(mainActivity, SettingActivity.class);
            startActivity(settingIntent);
            return;
        }
        // An id that matches no case below opens the length page with an empty title.
        String url = "file:///android_asset/jisuan/changdu.html";
        String title = "";
        switch (v.getId()) {
            case R.id.l_tiji:
                url = "file:///android_asset/jisuan/tiji.html";
                title = "体积换算";
                break;
            case R.id.l_mianji:
                url = "file:///android_asset/jisuan/mianji.html";
                title = "面积换算";
                break;
            case R.id.l_changdu:
                url = "file:///android_asset/jisuan/changdu.html";
                title = "长度换算";
                break;
            case R.id.l_shijian:
                url = "file:///android_asset/jisuan/shijian.html";
                title = "时间换算";
                break;
            case R.id.l_huilu:
                url = "file:///android_asset/jisuan/huilu.html";
                title = "汇率换算";
                break;
            case R.id.l_zhongliang:
                url = "file:///android_asset/jisuan/zhiliang.html";
                title = "重量换算";
                break;
        }
        // Every tool opens the same activity, which receives the page and title through the url
        // and title extras.
        Intent calIntent = new Intent(mainActivity, ToolWebViewActivity.class);
        calIntent.putExtra("url", url);
        calIntent.putExtra("title", title);
        startActivity(calIntent);
    }


}
