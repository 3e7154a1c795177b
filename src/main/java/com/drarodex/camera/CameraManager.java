/*
 * Wraps android.hardware.Camera behind one lazily created instance. init creates it once and get
 * returns it. openDriver opens the device if needed and starts a portrait preview on a surface,
 * stopPreview stops that preview, and closeDriver releases the device. The previewing flag stops
 * stopPreview from acting when no preview is running. closeDriver nulls the camera, so the next
 * openDriver opens a fresh one.
 */
package com.drarodex.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The one camera of the protractor: opened onto a surface with its preview running, stopped and
 * released again.
 */
public final class CameraManager {

    private static CameraManager cameraManager;
    private Camera camera;
    private boolean previewing;

    private CameraManager() {
    }

    /**
     * Repeated calls keep the first instance, and get returns null until the first call.
     */
    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * Opens the camera if it is not open yet, turned for portrait, and starts its preview on the
     * holder's surface.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
        }
        // Orientation and display are set on every call, including when the camera is already
        // open, so reopening onto a new holder keeps both.
        camera.setDisplayOrientation(90);
        camera.setPreviewDisplay(holder);
        camera.startPreview();
        previewing = true;
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
        }
    }
}
