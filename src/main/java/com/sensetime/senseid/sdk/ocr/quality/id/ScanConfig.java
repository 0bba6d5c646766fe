/*
 * Mutable package-private defaults for the quality thresholds, border pixels, frame counts and the
 * network check flag; callers set the fields directly.
 */
package com.sensetime.senseid.sdk.ocr.quality.id;

final class ScanConfig {
    float incompleteThreshold = 0.5f;
    float sharpnessThreshold = 0.83f;
    float dimLightThreshold = 0.3f;
    float occlusionThreshold = 0.8f;
    float highLightThreshold = 0.5f;
    float normalThreshold = 0.5f;
    int borderPixels = 20;
    int minFrameCount = 1;
    int maxFrameCount = 1;
    boolean enableNetworkCheck = false;
}
