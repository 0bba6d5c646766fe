/*
 * Converts images to and from Base64 text, encoding a Bitmap as JPEG at quality 80 and decoding a
 * Base64 string back into a Bitmap.
 */
package com.cyvenix.efj.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class Base64Utils {
  /**
   * bitmap转为base64
   */
  public static String bitmap2String(Bitmap bitmap) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
    byte[] bitmapBytes = baos.toByteArray();
    // DEFAULT flags wrap the output with line breaks, which string2Bitmap's DEFAULT decode
    // accepts.
    return Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
  }

  /**
   * base64转为bitmap
   *
   * @param base64String base64字符串
   * @return 解码失败时返回null
   */
  public static Bitmap string2Bitmap(String base64String) {
    Bitmap result = null;
    try {
      byte[] bitmapArray;
      // Malformed Base64 throws here and is caught, and non-image bytes make decodeByteArray
      // return null, so either case yields null.
      bitmapArray = Base64.decode(base64String, Base64.DEFAULT);
      result = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }
}
