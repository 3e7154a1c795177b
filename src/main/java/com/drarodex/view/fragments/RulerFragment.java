/*
 * Shows a camera preview behind two switchable measuring panels, and may request a full-screen
 * video ad when the user switches panels. The camera switch and the ljq panel button both go
 * through showBeforePolicyDialog. It starts the preview at once if the camera permission is held,
 * or goes through getPermissions and the EasyPermissions callbacks. startPreview either opens the
 * camera on an existing surface or registers this fragment as the SurfaceHolder callback, so that
 * surfaceCreated opens it later. initCamera then starts a repeating one-second autofocus runnable
 * on handler. onPause, onHiddenChanged(true) and switching the camera off all go through
 * stopPreview, which closes the camera and removes that runnable.
 */
package com.drarodex.view.fragments;

import android.Manifest;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.drarodex.MyApplication;
import com.drarodex.R;
import com.drarodex.camera.CameraManager;
import com.drarodex.toutiao.config.TTAdManagerHolder;
import com.drarodex.utils.AdRequest;
import com.drarodex.wight.CycleRulerView;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.db.policylib.PermissionPolicy;
import com.db.policylib.Policy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class RulerFragment extends BaseFragment implements SurfaceHolder.Callback, CompoundButton.OnCheckedChangeListener, EasyPermissions.PermissionCallbacks {

    /**
     * Re-read from CameraManager on every autoFocusCamera call; CameraManager, not this field,
     * opens and closes the device.
     */
    private Camera camera;
    private FrameLayout ruler_view_wrap;
    private LinearLayout togger_liangjiaoqi;
    private FrameLayout ljq;
    private LinearLayout togger_zc;
    private TTAdNative mTTAdNative;
    /**
     * Inflated once and kept, so a later onCreateView returns the same view tree and initView
     * rebinds listeners to the same views.
     */
    private View rootview;


    public RulerFragment() {
    }

    public static RulerFragment newInstance() {
        return new RulerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootview == null) {
            rootview = inflater.inflate(R.layout.fragment_ruler, container, false);
        }
        initView();
        return rootview;
    }

    public void initView() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mainActivity);
        togger_liangjiaoqi = rootview.findViewById(R.id.togger_liangjiaoqi);
        ruler_view_wrap = rootview.findViewById(R.id.ruler_view_wrap);
        ljq = rootview.findViewById(R.id.ljq);
        togger_zc = rootview.findViewById(R.id.togger_zc);
        surfaceView = rootview.findViewById(R.id.surface);
        CycleRulerView mCycleRuler = rootview.findViewById(R.id.ruler_drge);
        // CameraManager has to be initialised here before startPreview, stopPreview or
        // autoFocusCamera call CameraManager.get().
        CameraManager.init(MyApplication.getContext());
        // Starts false so the first startPreview registers the surface callback instead of opening
        // the camera on a surface that may not exist yet.
        hasSurface = false;
        DisplayMetrics dm = new DisplayMetrics();
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        w = dm.widthPixels;
        h = dm.heightPixels;

        tb = rootview.findViewById(R.id.camera_swicth);
        tb.setOnCheckedChangeListener(this);

        mCycleRuler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Switching to the ljq panel needs the camera, so it first runs the permission check,
        // which may start the preview, and then asks the ad control endpoint whether to show a
        // full-screen ad.
        togger_liangjiaoqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBeforePolicyDialog();
                ruler_view_wrap.setVisibility(View.GONE);
                ljq.setVisibility(View.VISIBLE);
                new AdRequest().AdControlVisible("YOUR_AD_CONTROL_ID", new AdRequest.HttpCallbackListener() {
                    @Override
                    public void onFinish(Boolean success) {
                        // Only a true result loads the ad; errors are ignored, so the panel switch
                        // is never held up by the ad request.
                        if (success) {
                            loadFullScreenAd("YOUR_FULLSCREEN_CODE_ID");
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
            }
        });

        togger_zc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back to the ruler panel changes visibility only; the camera keeps running
                // until stopPreview is reached by some other path.
                ruler_view_wrap.setVisibility(View.VISIBLE);
                ljq.setVisibility(View.GONE);

                new AdRequest().AdControlVisible("YOUR_AD_CONTROL_ID", new AdRequest.HttpCallbackListener() {
                    @Override
                    public void onFinish(Boolean success) {
                        if (success) {
                            loadFullScreenAd("YOUR_FULLSCREEN_CODE_ID");
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
            }
        });
    }

    /**
     * The ad is shown as soon as onFullScreenVideoAdLoad delivers it, and both cached callbacks do
     * nothing. The slot asks for 500 x 500, vertical.
     */
    private void loadFullScreenAd(String codeId) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true).setAdLoadType(TTAdLoadType.LOAD).setOrientation(TTAdConstant.VERTICAL)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {


                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                // The ad is shown over mainActivity as soon as it arrives, even if the user has
                // switched panels again while it loaded.
                ad.showFullScreenVideoAd(mainActivity);
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }
        });
    }

    SurfaceView surfaceView;
    /**
     * True between surfaceCreated and surfaceDestroyed; startPreview uses it to choose between
     * opening the camera now and waiting for the callback.
     */
    private boolean hasSurface;
    private int w;
    private int h;
    private Handler handler = new Handler();
    private ToggleButton tb;

    /**
     * Reposts itself every 1000 ms, so autofocus repeats until stopPreview removes it; initCamera
     * schedules the first run one second after the driver opens.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            autoFocusCamera();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Paired with updatePause in onPause, so each visible period opens the camera and each
        // pause releases it.
        updateResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        updatePause();
    }

    private void updatePause() {
        Log.d("RulerFragment", "onPause");
        stopPreview();
    }

    public void updateResume() {
        startPreview();
    }

    /**
     * Fragments hidden or shown by a transaction get no onPause or onResume, so hide and show are
     * routed to the same pause and resume paths.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            updatePause();
        } else {
            Log.d("RulerFragment", "onResume");
            updateResume();
        }
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first surfaceCreated after a surfaceDestroyed opens the camera, because the
        // flag is set here and cleared only there.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A one-off focus on each surface change, in addition to the periodic runnable.
        autoFocusCamera();
    }

    private void autoFocusCamera() {
        // Looked up each time because stopPreview closes the driver between sessions; a null
        // camera skips focusing.
        camera = CameraManager.get().getCamera();
        if (camera != null) {
            camera.autoFocus(new Camera.AutoFocusCallback() {

                @Override
                public void onAutoFocus(boolean success, Camera arg1) {
                    // A failed focus is left alone; the next runnable tick tries again one second
                    // later.
                    if (!success) return;
                    // 对焦成功后取消自动对焦事件
                    CameraManager.get().getCamera().cancelAutoFocus();
                }
            });
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void onDestroy() {
        // Stops only the preview; closing the driver and removing the runnable already happen in
        // stopPreview through onPause.
        CameraManager.get().stopPreview();
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switching on goes through the permission check, which shows the surface and starts the
        // preview; switching off hides the surface and then releases the camera.
        if (isChecked) {
            showBeforePolicyDialog();
        } else {
            if (surfaceView != null) {
                surfaceView.setVisibility(View.INVISIBLE);
            }
            stopPreview();
        }
    }

    private void initCamera(SurfaceHolder surfaceHolder) {

        // If openDriver throws IOException or RuntimeException, the autofocus runnable is never
        // scheduled, and the preview stays off without any message.
        try {
            CameraManager.get().openDriver(surfaceHolder);
            handler.postDelayed(runnable, 1000);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {

        }
    }

    private void startPreview() {
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // SURFACE_TYPE_PUSH_BUFFERS is ignored on newer Android versions, where the surface
            // type is set automatically.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    /**
     * The preview is stopped before the driver closes, and the runnable is removed so no later
     * tick tries to focus a closed camera.
     */
    private void stopPreview() {
        CameraManager.get().stopPreview();
        CameraManager.get().closeDriver();
        handler.removeCallbacks(runnable);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // Only a permanent denial of the camera request leads to the settings dialog. Any other
        // denial turns the camera switch off; switching it on asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms) && requestCode == CAMERA_PERM) {

            // Keeps the switch visible while the settings dialog offers a way to grant the camera
            // permission.
            tb.setVisibility(View.VISIBLE);
            new AppSettingsDialog.Builder(this).setTitle("该功能需要摄像头权限").setRationale("该功能需要摄像头权限，请在设置里面开启！").build().show();
        } else {
            tb.setChecked(false);
        }
    }

    public static final int CAMERA_PERM = 0x7b;
    /**
     * Rebuilt on every showBeforePolicyDialog call and passed along with the permission request in
     * getPermissions.
     */
    private List<PermissionPolicy> list;


    private static final String[] CAMERA = {Manifest.permission.CAMERA};


    /**
     * EasyPermissions calls this method again once every permission for CAMERA_PERM is granted, so
     * a grant leads straight into the preview.
     */
    @AfterPermissionGranted(CAMERA_PERM)
    private void getPermissions() {

        if (EasyPermissions.hasPermissions(mainActivity, CAMERA)) {
            if (surfaceView != null) {
                surfaceView.setVisibility(View.VISIBLE);
            }
            startPreview();
        } else {
            EasyPermissions.requestPermissions(this, "权限", CAMERA_PERM, list, CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only camera results are forwarded; EasyPermissions then calls onPermissionsGranted or
        // onPermissionsDenied and re-runs getPermissions on a grant.
        if (requestCode == CAMERA_PERM) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    /**
     * The list gets the camera entry only when the permission is missing, so an empty list means
     * the preview can start at once; otherwise getPermissions requests it.
     */
    public void showBeforePolicyDialog() {


        list = new ArrayList<>();

        PermissionPolicy policy = new PermissionPolicy();
        policy.setPermission(Manifest.permission.CAMERA);
        policy.setTitle("摄像权限");
        policy.setDes("通过摄像头获取实时画面，测量角度。");
        policy.setIcon(R.mipmap.icon_camera_permission);
        policy.setRequest(true);
        if (!Policy.getInstance().hasPermission(mainActivity, Manifest.permission.CAMERA)) {
            list.add(policy);
        }

        if (list.size() == 0) {
            if (surfaceView != null) {
                surfaceView.setVisibility(View.VISIBLE);
            }
            startPreview();
        } else {
            getPermissions();
        }
    }
}
