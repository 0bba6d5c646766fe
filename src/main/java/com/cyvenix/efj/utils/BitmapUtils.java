/*
 * Loads, downsizes, re-encodes and saves images. Path-based callers decode through
 * getBitmapFromFile, which subsamples the file with a getRatioSize factor and rotates it to its
 * EXIF orientation. saveBitmap and saveBitmapUnder500K JPEG-encode with falling quality until the
 * data fits a KB cap, write it to the target path, and recycle the bitmap only after a successful
 * write. compressBmpToByteArray and compressBitmapSize return encoded bytes instead of writing
 * files, and saveImage writes once at a given quality. The class holds no mutable state; only the
 * size constants are shared.
 */
package com.cyvenix.efj.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {
  /**
   * 图片最大高度
   */
  private static final int IMAGE_HEIGHT = 1280;
  /**
   * 图片最大宽度
   */
  private static final int IMAGE_WIDTH = 720;

  /**
   * 根据Bitmap压缩图片
   *
   * @param sourceBitmap Bitmap
   * @param targetPath 压缩后的图片路径
   */
  public static boolean compressBitmap(Bitmap sourceBitmap, String targetPath) {
    // Integer ratio from the larger side, e.g. 2000x1500 gives 2000/720 = 2, so the copy is
    // 1000x750.
    int ratioSize = getRatioSize(sourceBitmap.getWidth(), sourceBitmap.getHeight());
    // RGB_565 uses two bytes per pixel and drops alpha, halving memory against ARGB_8888.
    Bitmap bitmap =
        Bitmap.createBitmap(
            sourceBitmap.getWidth() / ratioSize,
            sourceBitmap.getHeight() / ratioSize,
            Bitmap.Config.RGB_565);
    Canvas canvas = new Canvas(bitmap);
    Rect dstRect =
        new Rect(
            0,
            0,
            sourceBitmap.getWidth() / ratioSize,
            sourceBitmap.getHeight() / ratioSize);
    // A null source rect draws the whole source scaled into dstRect; the source bitmap itself is
    // never recycled here.
    canvas.drawBitmap(sourceBitmap, null, dstRect, null);
    return saveBitmap(bitmap, targetPath);
  }

  /**
   * 根据图片路径压缩图片
   *
   * @param oriPath 压缩前的图片路径
   * @param targetPath 压缩后的图片路径
   */
  public static boolean compressBitmap(String oriPath, String targetPath) {
    // A null result from an unreadable file makes saveBitmap return false.
    Bitmap bitmapFromFile = getBitmapFromFile(oriPath);
    return saveBitmap(bitmapFromFile, targetPath);
  }

  /**
   * 根据Bitmap保存压缩后的图片
   *
   * @param bitmap 压缩前的Bitmap
   * @param targetPath 保存压缩后的图片的文件路径
   */
  private static boolean saveBitmap(Bitmap bitmap, String targetPath) {
    if (bitmap == null){
    return false;
    }
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    int quality = 100;
  bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
  // Size is measured in whole KB by integer division, so data up to 200 KB plus 1023 bytes passes;
  // quality steps 100, 95, 90 and so on.
  while ((byteArrayOutputStream.toByteArray().length / 1024) > MAX_SIZE) {
    // Without reset the next encode would append to the previous bytes and the size would only
    // grow.
    byteArrayOutputStream.reset();
    quality -= 5;

    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
  }
   FileOutputStream fileOutputStream = null;
    try {
      fileOutputStream = new FileOutputStream(targetPath);
      byteArrayOutputStream.writeTo(fileOutputStream);
      IOUtils.close(fileOutputStream);
    } catch (Exception e) {
      IOUtils.close(fileOutputStream);
      CrashReport.postCatchedException(e);
      return false;
    }

    // The bitmap is recycled only on success; a failed write returns false and leaves it to the
    // caller.
    if (bitmap != null && !bitmap.isRecycled()) {
      bitmap.recycle();
    }
    return true;
  }

  /**
   * 压缩后图片的最大值 (单位KB)
   */
  private static final int MAX_SIZE = 200;
  /**
   * 根据图片路径压缩图片，压缩后不超过500KB
   * @param oriPath 压缩前的图片路径
   * @param targetPath 压缩后的图片路径
   * @return 是否保存成功
   */
  public static boolean compressBitmapUnder500K(String oriPath, String targetPath) {
    Bitmap bitmapFromFile = getBitmapFromFile(oriPath);
    return saveBitmapUnder500K(bitmapFromFile, targetPath);
  }

  /**
   * 根据Bitmap保存压缩后的图片，压缩后不超过500KB
   * @param bitmap 压缩前的Bitmap
   * @param targetPath 保存压缩后的图片的文件路径
   * @return 是否保存成功
   */
  private static boolean saveBitmapUnder500K(Bitmap bitmap, String targetPath) {
    if (bitmap == null){
      return false;
    }
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    int quality = 100;
    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
    // Same loop as saveBitmap, but the cap is a literal 500 KB rather than MAX_SIZE.
    while ((byteArrayOutputStream.toByteArray().length / 1024) > 500) {
      byteArrayOutputStream.reset();
      quality -= 5;

      bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
    }
    FileOutputStream fileOutputStream = null;
    try {
      fileOutputStream = new FileOutputStream(targetPath);
      byteArrayOutputStream.writeTo(fileOutputStream);
      IOUtils.close(fileOutputStream);
    } catch (Exception e) {
      IOUtils.close(fileOutputStream);
      CrashReport.postCatchedException(e);
      return false;
    }

    if (bitmap != null && !bitmap.isRecycled()) {
      bitmap.recycle();
    }
    return true;
  }

  /**
   * 计算压缩的比例值
   *
   * @param bitmapWidth 原图宽
   * @param bitmapHeight 原图高
   * @return 缩放比例
   */
  private static int getRatioSize(int bitmapWidth, int bitmapHeight) {

    // 缩放比,用高或者宽其中较大的一个数据进行计算
    int ratio = 1;
    // Landscape or square images are judged by width against 720, portrait by height against 1280;
    // e.g. 1000x2600 gives 2600/1280 = 2, and 700x700 stays 1.
    if (bitmapWidth >= bitmapHeight && bitmapWidth > IMAGE_WIDTH) {
      ratio = bitmapWidth / IMAGE_WIDTH;
    } else if (bitmapWidth < bitmapHeight && bitmapHeight > IMAGE_HEIGHT) {
      ratio = bitmapHeight / IMAGE_HEIGHT;
    }
    // 比例压缩
    if (ratio <= 0){
      ratio = 1;
    }
    return ratio;
  }

  /**
   * 从文件读取按比例缩小的图片，并按照拍摄方向旋转
   *
   * @param filePath 文件路径
   * @return 读取到的图片，失败时返回null
   */
  public static Bitmap getBitmapFromFile(String filePath) {

    // 读取BitMap，对bitmap进行压缩,只保存大概宽高等参数，不去读原始文件
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    // In bounds-only mode this decode reads just outWidth and outHeight and allocates no pixels.
    BitmapFactory.decodeFile(filePath, options);
    // 计算并设置缩放比，并再次读取bitmap
    options.inSampleSize = getRatioSize(options.outWidth, options.outHeight);
    // The decoder rounds inSampleSize down to a power of two, so a ratio of 3 samples by 2.
    options.inJustDecodeBounds = false;
    options.inDither = false;
    options.inPurgeable = true;
    options.inInputShareable = true;
    options.inTempStorage = new byte[32 * 1024];
    File file = new File(filePath);
    FileInputStream fis = null;
    Bitmap bitmapFinally = null;
    try {
      // A missing file is reported and leaves fis null, so the method returns null.
      fis = new FileInputStream(file);
    } catch (FileNotFoundException e) {
      CrashReport.postCatchedException(e);
    }
    try {
      if (fis != null) {
        // Decoding through the descriptor applies the sample size chosen from the bounds pass.
        bitmapFinally = BitmapFactory.decodeFileDescriptor(fis.getFD(), null, options);
        // 按照拍摄方向旋转图片
        int picDegree = readPictureDegree(filePath);
        if (picDegree != 0) {
          Matrix m = new Matrix();
          m.postRotate(picDegree);
          // Rotation by 90 or 270 produces a copy with width and height swapped; filter true
          // smooths the resampling.
          bitmapFinally = Bitmap.createBitmap(bitmapFinally, 0, 0,
                  bitmapFinally.getWidth(), bitmapFinally.getHeight(), m,
                  true);
        }
      }
    } catch (IOException e) {
      CrashReport.postCatchedException(e);
    } finally {
      if (fis != null) {
        try {
          fis.close();
        } catch (IOException e) {
          CrashReport.postCatchedException(e);
        }
      }
    }
    return bitmapFinally;
  }

  /**
   * Maps EXIF orientation to clockwise degrees; mirrored or unknown orientations and read failures
   * give 0.
   */
  private static int readPictureDegree(String path) {
    int degree = 0;
    try {
      ExifInterface exifInterface = new ExifInterface(path);
      int orientation = exifInterface.getAttributeInt(
          ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
      switch (orientation) {
        case ExifInterface.ORIENTATION_ROTATE_90:
          degree = 90;
          break;
        case ExifInterface.ORIENTATION_ROTATE_180:
          degree = 180;
          break;
        case ExifInterface.ORIENTATION_ROTATE_270:
          degree = 270;
          break;
      }
    } catch (IOException e) {
      CrashReport.postCatchedException(e);
    }
    return degree;
  }

  /**
   * 压缩图片
   *
   * @param bmp           图片
   * @param width         压缩图片宽度
   * @param height        压缩图片高度
   * @param maxSizeKb     压缩图片最大值 (单位KB)
   * @param isRecycle     true 会回收bmp, false 不会回收bmp
   * @return byte[]
   */
  public static byte[] compressBmpToByteArray(final Bitmap bmp, int width, int height,
                                              long maxSizeKb, boolean isRecycle) {
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    // PNG ignores the quality value; these bytes are the source for the subsampled decode and the
    // result when no size limit applies.
    bmp.compress(Bitmap.CompressFormat.PNG, 80, outputStream);
    byte[] bytes = outputStream.toByteArray();
    // With neither dimension positive, only the quality-based size limit is applied.
    if (width > 0 || height > 0) {
      // 质量压缩不会改变bitmap的内存
      final BitmapFactory.Options options = new BitmapFactory.Options();
      int bmpHeight = bmp.getHeight();
      int bmpWidth = bmp.getWidth();
      // 设置缩放的比例，取宽高比例中较大的一个
      if (width > 0 && height > 0) {
        // The larger ratio wins, e.g. a 2000x1000 bitmap with target 500x400 gives height 2 and
        // width 4, so 4.
        int heightSampleSize = bmpHeight / height;
        int widthSampleSize = bmpWidth / width;
        if (heightSampleSize > 1 && widthSampleSize > 1) {
          options.inSampleSize = heightSampleSize > widthSampleSize ? heightSampleSize
              : widthSampleSize;
        } else if (heightSampleSize > 1) {
          options.inSampleSize = heightSampleSize;
        } else if (widthSampleSize > 1) {
          options.inSampleSize = widthSampleSize;
        } else {
          options.inSampleSize = 1;
        }
      } else if (width > 0) {
        int widthSampleSize = bmpWidth / width;
        if (widthSampleSize > 1) {
          options.inSampleSize = widthSampleSize;
        } else {
          options.inSampleSize = 1;
        }
      } else if (height > 0) {
        int heightSampleSize = bmpHeight / height;
        if (heightSampleSize > 1) {
          options.inSampleSize = heightSampleSize;
        } else {
          options.inSampleSize = 1;
        }
      }
      options.inPreferredConfig = Bitmap.Config.RGB_565;
      // inSampleSize这个变量设置成2，即表示SDK只会加载原图宽高各二分之一，像素数量减少为四分之一
      // 的图像到内存中，也就是说内存占用变为了原来的四分之一，解码速度也变快了
      if (options.inSampleSize == 1) {
        // 只压缩质量
        try {
          // Closing a ByteArrayOutputStream has no effect on the bytes already copied out.
          outputStream.reset();
          outputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
        // With maxSizeKb at or below zero the PNG bytes from the first encode are returned
        // unchanged.
        if (maxSizeKb > 0) {
          bytes = compressBitmapSize(bmp, maxSizeKb, isRecycle);
        } else {
          if (isRecycle) {
            bmp.recycle();
          }
        }
      } else {
        try {
          outputStream.reset();
          outputStream.close();
          // bmp can be recycled here because the decode below works from the PNG bytes captured
          // earlier.
          if (isRecycle) {
            bmp.recycle();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        if (maxSizeKb > 0) {
          options.inJustDecodeBounds = false;
          // The subsampled RGB_565 decode is size-limited; when maxSizeKb is not positive, the
          // full-size PNG bytes are returned instead.
          bytes = compressBitmapSize(
              BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options), maxSizeKb,
              isRecycle);
        }
      }
    } else {
      try {
        outputStream.reset();
        outputStream.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
      if (maxSizeKb > 0) {
        bytes = compressBitmapSize(bmp, maxSizeKb, isRecycle);
      } else {
        if (isRecycle) {
          bmp.recycle();
        }
      }
    }
    return bytes;
  }


  /**
   * @param bmp           Bitmap
   * @param maxSizeKb     压缩图片最大值 (单位KB)
   * @param isRecycle     true 会回收bmp, false 不会回收bmp
   * @return byte[]
   */
  public static byte[] compressBitmapSize(final Bitmap bmp, long maxSizeKb, boolean isRecycle) {
    //质量压缩
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    int options = 80;   // 初始质量
    bmp.compress(Bitmap.CompressFormat.PNG, options, outputStream); // PNG是无损的,因此质量压缩的时候要无视设置的值
    byte[] bytes = outputStream.toByteArray();
    // Each pass re-encodes as JPEG five quality points lower, 75, 70 down to 0; if quality 0 is
    // still too large the loop breaks and returns those bytes, which can exceed maxSizeKb.
    while (bytes.length / 1024 > maxSizeKb) {
      outputStream.reset();
      if (options >= 5) {
        options -= 5;
        bmp.compress(Bitmap.CompressFormat.JPEG, options, outputStream);
        bytes = outputStream.toByteArray();
      } else {
        if (options > 0) {
          bmp.compress(Bitmap.CompressFormat.JPEG, 0, outputStream);
          bytes = outputStream.toByteArray();
        }
        break;
      }
    }
    // Recycling waits until every encode is done, since compress needs live pixels.
    if (isRecycle) {
      bmp.recycle();
    }
    try {
      outputStream.close();
    } catch (Exception e) {
      CrashReport.postCatchedException(e);
    }
    return bytes;
  }

  /**
   * 保存图片到文件
   *
   * @param bitmap bitmap
   * @param outPath 保存路径
   * @param quality 保存质量
   * @param compressFormat 保存格式
   * @return 是否保存成功 成功返回true
   */
  public static boolean saveImage(final Bitmap bitmap, final String outPath,
                                  Bitmap.CompressFormat compressFormat, final int quality) {
    boolean success = false;
    if (bitmap != null && !TextUtils.isEmpty(outPath)) {
      if (compressFormat == null) {
        compressFormat = Bitmap.CompressFormat.JPEG;
      }
      OutputStream out = null;
      // Out-of-range quality falls back to 80, e.g. 0 or 150 both become 80.
      int newQuality = (quality <= 0 || quality > 100) ? 80 : quality;
      try {
        final File file = new File(outPath);
        // A path with no parent directory makes getParentFile return null, and the exception is
        // caught and gives false.
        boolean fileExists = file.getParentFile().exists();
        if (!fileExists) {
          fileExists = file.getParentFile().mkdirs();
        }
        if (fileExists) {
          out = new FileOutputStream(file);
          boolean compressed = bitmap.compress(compressFormat, newQuality, out);
          out.flush();
          out.close();
          // Success is the compress result, recorded only after flush and close complete without
          // throwing.
          success = compressed;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return success;
  }
}
