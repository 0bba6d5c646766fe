package com.calrovia.lshybird;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;

/**
 * The phone's camera: Robolectric's ShadowCamera, remembering the camera the code opened so that a test can hand it
 * preview frames (NV21, as a real preview delivers them). Frame makers for the scenes the detectors look at are below.
 */
@Implements(Camera.class)
public class DeviceCamera extends ShadowCamera {

    /**
     * Static, so it is shared by every test in the JVM until reset() clears it along with the
     * installed cameras.
     */
    private static Camera opened;

    @Implementation
    protected static Camera open() {
        opened = ShadowCamera.open();
        return opened;
    }

    @Implementation
    protected static Camera open(int cameraId) {
        opened = ShadowCamera.open(cameraId);
        return opened;
    }

    /** Adds a camera to the phone: facing Camera.CameraInfo.CAMERA_FACING_FRONT or _BACK. */
    public static void install(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = 0;
        ShadowCamera.addCameraInfo(id, info);
    }

    /** The camera the code opened last, or null when it has released it (or never opened one). */
    public static Camera current() {
        if (opened == null) return null;
        ShadowCamera shadow = Shadow.extract(opened);
        // A released camera counts as none, so deliver() and previewSize() only ever see a camera
        // still in use.
        return shadow.isReleased() ? null : opened;
    }

    public static void reset() {
        opened = null;
        ShadowCamera.clearCameraInfo();
    }

    /** The open camera delivers one preview frame to the code's callback; false when no camera is previewing. */
    public static boolean deliver(byte[] nv21) {
        Camera camera = current();
        if (camera == null) return false;
        ShadowCamera shadow = Shadow.extract(camera);
        if (!shadow.isPreviewing()) return false;
        shadow.invokePreviewCallback(nv21);
        return true;
    }

    /** The preview size the code chose. */
    public static Camera.Size previewSize() {
        // Throws NullPointerException when no camera is open or the open one was released.
        return current().getParameters().getPreviewSize();
    }

    /** A flat NV21 frame of luma y and chroma (u, v). */
    public static byte[] flat(int w, int h, int y, int u, int v) {
        // NV21 holds a full luma plane, then V/U pairs at quarter resolution. For 640x480 that is
        // 307200 + 153600 = 460800 bytes. w and h are taken as even, as NV21 frames are.
        byte[] f = new byte[w * h * 3 / 2];
        for (int i = 0; i < w * h; i++) f[i] = (byte) y;
        for (int i = w * h; i < f.length; i += 2) {
            f[i] = (byte) v; // NV21: V then U
            f[i + 1] = (byte) u;
        }
        return f;
    }

    /** A lit face seen by the front camera: a bright frame with two dark eyes eyeDistance pixels apart. */
    public static byte[] face(int w, int h, int eyeDistance) {
        byte[] f = flat(w, h, 200, 128, 128);
        int cx = w / 2;
        int cy = h / 2;
        for (int eye = -1; eye <= 1; eye += 2) {
            // The eye centres sit at cx ± eyeDistance/2. For w=640 and eyeDistance=100 they are at
            // x=270 and x=370.
            int ex = cx + eye * eyeDistance / 2;
            // Each eye is an 11x11 square of luma 20. It must lie fully inside the frame, or the
            // index wraps into the next row or runs past the array.
            for (int y = cy - 5; y <= cy + 5; y++) {
                for (int x = ex - 5; x <= ex + 5; x++) {
                    f[y * w + x] = (byte) 20;
                }
            }
        }
        return f;
    }
}
