/*
 * Exercises MainActivity's first fragment, the ruler tab, through Robolectric. It covers switching
 * to protractor mode, the camera permission dialogs, opening and releasing the camera across the
 * switch, tab changes and pause, and the angle of CycleRulerView. launch builds and resumes a new
 * activity before each test, and close pauses, stops and destroys it afterwards. Surface creation
 * is triggered by hand by calling surfaceCreated on the fake holder's callbacks.
 */
package com.drarodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ToggleButton;

import com.drarodex.camera.CameraManager;
import com.drarodex.view.activitys.MainActivity;
import com.drarodex.wight.CycleRulerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The ruler tab: protractor mode, the camera permission flow and lifecycle, the degree ruler. */
@RunWith(RobolectricTestRunner.class)
public class RulerTabTest {

    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private View root;
    private SurfaceView surface;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Index 0 is the ruler fragment because MainActivity adds it first.
        root = activity.getSupportFragmentManager().getFragments().get(0).getView();
        surface = root.findViewById(R.id.surface);
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the explanation dialog and answers the system request it makes. */
    private void answerPermissionRequest(int result) {
        AlertDialog explanation = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(explanation.isShowing());
        // The message is matched on a fragment of its Chinese text, not on the whole string.
        assertTrue(shadowOf(explanation).getMessage().toString().contains("摄像权限"));
        explanation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Only a grant changes the shadow application's permission state; a denial leaves the
            // camera permission ungranted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        }
        // The system's delivery ends the pending request before the result reaches the activity.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        // Calls the result handler directly with the request code the activity itself used, as a
        // system reply would.
        activity.onRequestPermissionsResult(request.requestCode, CAMERA, new int[]{result});
        idle();
    }

    private Camera createSurface() {
        SurfaceHolder holder = surface.getHolder();
        // Every registered callback receives surfaceCreated. The returned camera is whatever
        // CameraManager holds afterwards, which is null if nothing opened it.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return CameraManager.get().getCamera();
    }

    private Camera openProtractorWithCameraGranted() {
        // Grants before switching to protractor mode and then creates the surface; tests that are
        // not about the permission flow use this helper.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        root.findViewById(R.id.togger_liangjiaoqi).performClick();
        return createSurface();
    }

    @Test
    public void grantInProtractorModeStartsPreviewAndFocusesEverySecond() {
        root.findViewById(R.id.togger_liangjiaoqi).performClick();
        // Protractor mode swaps the visible frames: the straight-ruler wrap becomes GONE and the
        // ljq frame VISIBLE.
        assertEquals(View.GONE, root.findViewById(R.id.ruler_view_wrap).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ljq).getVisibility());

        // Granting must make the camera surface visible; the camera is only looked up once the
        // surface has been created.
        answerPermissionRequest(PackageManager.PERMISSION_GRANTED);
        assertEquals(View.VISIBLE, surface.getVisibility());
        Camera camera = createSurface();
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(surface.getHolder(), shadowOf(camera).getPreviewDisplay());

        // No focus request exists yet; after one second of looper time exactly that must have
        // changed.
        assertTrue(!shadowOf(camera).hasRequestedAutoFocus());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());
    }

    @Test
    public void denialSwitchesTheCameraOffAndPermanentDenialOffersSettings() {
        // With the rationale flag true, a denial must only turn the camera switch off, without
        // opening another dialog.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        root.findViewById(R.id.togger_liangjiaoqi).performClick();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        answerPermissionRequest(PackageManager.PERMISSION_DENIED);
        // The same dialog as before means the denial opened no new one.
        assertSame(first, ShadowAlertDialog.getLatestAlertDialog());
        ToggleButton cameraSwitch = root.findViewById(R.id.camera_swicth);
        assertFalse(cameraSwitch.isChecked());
        // Turning the switch back on must start the permission flow again with a new explanation
        // dialog.
        cameraSwitch.setChecked(true);
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());

        // With the rationale flag false, the next denial counts as permanent and must offer the
        // app's details page in system settings.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        answerPermissionRequest(PackageManager.PERMISSION_DENIED);
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该功能需要摄像头权限", shadowOf(settings).getTitle().toString());
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // Because the permission was never granted, no camera is held.
        assertNull(CameraManager.get().getCamera());
    }

    @Test
    public void straightRulerSwapsTheFramesBack() {
        root.findViewById(R.id.togger_liangjiaoqi).performClick();
        root.findViewById(R.id.togger_zc).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.ruler_view_wrap).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ljq).getVisibility());
    }

    @Test
    public void cameraIsReleasedWhenSwitchedOffHiddenOrPausedAndReopened() {
        // Switching off must hide the surface as INVISIBLE rather than GONE and release the
        // camera, and switching on must reopen it. After that, hiding the tab and pausing must
        // each release the camera, while showing the tab and resuming must reopen it.
        Camera camera = openProtractorWithCameraGranted();
        ToggleButton cameraSwitch = root.findViewById(R.id.camera_swicth);
        cameraSwitch.setChecked(false);
        assertEquals(View.INVISIBLE, surface.getVisibility());
        assertTrue(shadowOf(camera).isReleased());
        assertNull(CameraManager.get().getCamera());
        cameraSwitch.setChecked(true);
        assertEquals(View.VISIBLE, surface.getVisibility());
        assertTrue(shadowOf(CameraManager.get().getCamera()).isPreviewing());

        // Fetched again because switching on opened a new Camera; checking the old, already
        // released one would pass trivially.
        camera = CameraManager.get().getCamera();
        activity.findViewById(R.id.tab_tools).performClick();
        idle();
        assertTrue(shadowOf(camera).isReleased());
        activity.findViewById(R.id.tab_ruler).performClick();
        idle();
        assertTrue(shadowOf(CameraManager.get().getCamera()).isPreviewing());

        camera = CameraManager.get().getCamera();
        // pause alone, without stop, must already release the camera.
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
        controller.resume();
        assertNotNull(CameraManager.get().getCamera());
    }

    @Test
    public void dragOnDegreeRulerMeasuresAnticlockwiseFromTheRight() {
        CycleRulerView ruler = root.findViewById(R.id.ruler_drge);
        // A 200×200 layout puts the centre at (100,100).
        ruler.layout(0, 0, 200, 200);
        // Right edge, top, left edge and bottom-right corner: atan2(100 - y, x - 100) gives 0, 90,
        // 180 and -45, and the last wraps to 315.
        float[][] points = {{200, 100}, {100, 0}, {0, 100}, {200, 200}};
        int[] angles = {0, 90, 180, 315};
        for (int i = 0; i < points.length; i++) {
            // The first point starts the gesture and the rest are drags, each of which must update
            // the angle.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, points[i][0], points[i][1], 0));
            assertEquals(angles[i], ruler.getAngle());
        }
    }
}
