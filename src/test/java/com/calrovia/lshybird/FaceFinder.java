package com.calrovia.lshybird;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.FaceDetector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * android.media.FaceDetector, whose native engine (libFFTEm) Robolectric lacks: finds the one face of a lit frame by
 * its eyes, the two dark spots left and right of the middle, and reports their distance and midpoint as the engine does.
 */
@Implements(FaceDetector.class)
public class FaceFinder {

    private static final int DARK = 80;

    @Implementation
    protected int findFaces(Bitmap bitmap, FaceDetector.Face[] faces) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        long sumX = 0;
        int n = 0;
        // This is the first of two passes. The mean column of all dark pixels is taken as the
        // split between the eyes.
        for (int i = 0; i < pixels.length; i++) {
            if (luma(pixels[i]) < DARK) {
                sumX += i % w;
                n++;
            }
        }
        if (n < 20 || n > pixels.length / 4) return 0; // nothing, or a dark frame: no face
        double middle = (double) sumX / n;
        double[] left = new double[3];
        double[] right = new double[3];
        for (int i = 0; i < pixels.length; i++) {
            if (luma(pixels[i]) >= DARK) continue;
            // Second pass: each side's dark pixels are averaged into one eye centre.
            double[] eye = i % w < middle ? left : right;
            eye[0] += i % w;
            eye[1] += i / w;
            eye[2]++;
        }
        // Both eyes need at least 10 dark pixels, or no face is reported.
        if (left[2] < 10 || right[2] < 10) return 0;
        float lx = (float) (left[0] / left[2]);
        float ly = (float) (left[1] / left[2]);
        float rx = (float) (right[0] / right[2]);
        float ry = (float) (right[1] / right[2]);
        // Face has no public constructor, so its fields are set directly. Only faces[0] is
        // written, so the array needs room for at least one face.
        FaceDetector.Face face = ReflectionHelpers.callConstructor(FaceDetector.Face.class);
        ReflectionHelpers.setField(face, "mConfidence", 0.6f);
        ReflectionHelpers.setField(face, "mMidPointX", (lx + rx) / 2);
        ReflectionHelpers.setField(face, "mMidPointY", (ly + ry) / 2);
        ReflectionHelpers.setField(face, "mEyesDist", (float) Math.hypot(rx - lx, ry - ly));
        faces[0] = face;
        return 1;
    }

    private static int luma(int color) {
        // BT.601 luma weights in thousandths. Pure white 255 gives 255, and anything under 80
        // counts as part of an eye.
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
    }
}
