/*
 * Holds the front and back Bitmaps from the last successful scan in one process-wide instance,
 * reachable without the result intent.
 */
package com.sensetime.sample.common.idcard.quality;

import android.graphics.Bitmap;

public final class ResultImageHelper {
    private Bitmap mFrontImage;
    private Bitmap mBackImage;

    private ResultImageHelper() {
    }

    public static ResultImageHelper getInstance() {
        return InstanceHelper.INSTANCE;
    }

    /**
     * The holder class creates the single instance on the first getInstance() call.
     */
    public static class InstanceHelper {
        private static final ResultImageHelper INSTANCE = new ResultImageHelper();
    }

    public Bitmap getBackImage() {
        return mBackImage;
    }

    public void setBackImage(Bitmap backImage) {
        // Passing null recycles the stored bitmap; another bitmap replaces it without recycling.
        if (mBackImage != null && backImage == null) {
            mBackImage.recycle();
            mBackImage = null;
        }
        this.mBackImage = backImage;
    }

    public Bitmap getFrontImage() {
        return mFrontImage;
    }

    public void setFrontImage(Bitmap frontImage) {
        if (mFrontImage != null && frontImage == null) {
            mFrontImage.recycle();
            mFrontImage = null;
        }
        this.mFrontImage = frontImage;
    }
}
