/*
 * Declares the Java entry points into the native ID-card OCR library and keeps the native handle
 * as an opaque Object. The package-private wrappers forward the stored handle to their private
 * native counterparts, so it must be assigned before they are called; nothing in this class
 * assigns it.
 */
package com.sensetime.senseid.sdk.ocr.quality.id;

import java.util.ArrayList;

final class IdCardNative {

    Object handle;

    final native ApiResult<Object> nativeCreateHandle(IdCardLibrary ocrLibrary, String cachePath);

    final native void nativeDestroyHandle(Object handle);

    final native ApiResult<String> nativeGetLibraryVersion();

    final native ApiResult nativeLoadLicense(String licenseData);

    final ApiResult<ArrayList<ImageResult>> getImageInfo() {
        return nativeGetImageInfo(handle);
    }

    final ApiResult<ArrayList<ImageResult>> getRoiImageInfo() {
        return nativeGetRoiImageInfo(handle);
    }

    final ApiResult<ArrayList<ImageResult>> getEncryptImageInfo() {
        return nativeGetEncryptImageInfo(handle);
    }

    /**
     * Takes the handle explicitly, unlike the wrappers, so callers pass it together with the frame
     * bytes and their layout values.
     */
    final native ApiResult<DetectResult>nativeInput(Object handle, byte[] yuvImageData, int width, int height, int stride, int orientation, int callMode, int sideType, int useIdentity);

    final native ApiResult<String> nativeCheckResponse(String httpHeaders, String httpBody);

    private native ApiResult<ArrayList<ImageResult>> nativeGetImageInfo(Object handle);

    private native ApiResult<ArrayList<ImageResult>> nativeGetRoiImageInfo(Object handle);

    private native ApiResult<ArrayList<ImageResult>> nativeGetEncryptImageInfo(Object handle);

    final ApiResult end() {
        return nativeEnd(handle);
    }

    final native ApiResult nativeBegin(Object handle);

    private native ApiResult nativeEnd(Object handle);

}
