/*
 * Converts the YuvImage's NV21 bytes to RGB pixel by pixel and writes the result as JPEG through
 * ImageIO. Only the requested rectangle is copied, shifted so its top-left pixel lands at (0,0).
 */
package com.calrovia.lshybird;

import android.graphics.Rect;
import android.graphics.YuvImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * YuvImage.compressToJpeg, whose native encoder Robolectric lacks: the NV21 frame converted to RGB (BT.601, as the
 * platform does) and written as JPEG by the JVM's encoder, so the app decodes the frame it was given.
 */
@Implements(YuvImage.class)
public class FrameJpeg {

    @RealObject
    private YuvImage real;

    @Implementation
    protected boolean compressToJpeg(Rect rectangle, int quality, OutputStream stream) {
        int w = real.getWidth();
        int h = real.getHeight();
        byte[] yuv = real.getYuvData();
        BufferedImage image = new BufferedImage(rectangle.width(), rectangle.height(), BufferedImage.TYPE_INT_RGB);
        for (int y = rectangle.top; y < rectangle.bottom; y++) {
            for (int x = rectangle.left; x < rectangle.right; x++) {
                // Luma is video-range with black at 16, so 16 is taken off before scaling by
                // 1.164.
                int luma = (yuv[y * w + x] & 0xff) - 16;
                // Chroma follows the w*h luma plane as V,U pairs, one pair per 2x2 block; for w=4,
                // h=2, pixel (3,1) reads V at 8+0+2=10 and U at 11.
                int uv = w * h + (y >> 1) * w + (x & ~1);
                int v = (yuv[uv] & 0xff) - 128;
                int u = (yuv[uv + 1] & 0xff) - 128;
                // The sums can leave 0..255, hence clamp: luma 235 with V 240 gives about 433 for
                // red, stored as 255.
                int r = clamp((int) (1.164 * luma + 1.596 * v));
                int g = clamp((int) (1.164 * luma - 0.392 * u - 0.813 * v));
                int b = clamp((int) (1.164 * luma + 2.017 * u));
                image.setRGB(x - rectangle.left, y - rectangle.top, (r << 16) | (g << 8) | b);
            }
        }
        try {
            // An IOException from the stream is reported as false, like a failed write.
            return ImageIO.write(image, "jpg", stream);
        } catch (IOException e) {
            return false;
        }
    }

    private static int clamp(int c) {
        return c < 0 ? 0 : (c > 255 ? 255 : c);
    }
}
