/*
 * Runs the camera-based push-up counter for a hybrid page. A start request keeps the screen on and
 * asks for camera permission. Once permission is granted, it starts PushUpManager with the display
 * rotation and forwards each counter event to the page's JS function. A non-start request stops
 * the manager. Permission denial, a permission exception and the fragment stopping are reported to
 * the stored callback as codes 1, 1 and 2.
 */
package com.calrovia.lshybird.action;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.WebView;

import com.calrovia.lshybird.logger.HybridLogger;
import com.calrovia.lshybird.param.HybridParamCallback;
import com.calrovia.lshybird.permission.IPermissionListenerWrap;
import com.calrovia.lshybird.permission.PermissionHelper;
import com.calrovia.lshybird.permission.PermissionResult;
import com.calrovia.lshybird.pushup.HybridParamPushUp;
import com.calrovia.lshybird.pushup.IPushUpListener;
import com.calrovia.lshybird.pushup.PushUpManager;

public class HybridActionPushUp extends HybridAction {

    /**
     * Set only when a start request arrives; reportError returns early while it is empty, so
     * errors before any start send nothing.
     */
    private String callbackName;

    @Override
    public final void execute(String functionName, WebView webView, String json, final String jsFuncName) {
        final HybridParamPushUp paramCountDown = gson.fromJson(json, HybridParamPushUp.class);
        // The function name from the bridge call replaces any value parsed from the JSON.
        paramCountDown.jsFuncName = jsFuncName;
        if (paramCountDown.isStart()) {
            fragment.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //屏幕常亮
            callbackName = paramCountDown.jsFuncName;
            // Only CAMERA is requested, so onAccepted handles that one permission's result.
            PermissionHelper.from(getActivity()).request(new String[]{Manifest.permission.CAMERA}, new IPermissionListenerWrap.IEachPermissionListener() {
                @Override
                public void onAccepted(PermissionResult result) {
                    if (result.granted) {
                        if (result.name.equals(Manifest.permission.CAMERA)) {
                            // The rotation is read once, at start, and passed to the manager;
                            // nothing here updates it later.
                            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
                            PushUpManager.getInstance().start(rotation, new IPushUpListener() {
                                @Override
                                public void onPushUpCount(int event) {
                                    // Events reply to the jsFuncName captured from this execute
                                    // call rather than to callbackName.
                                    HybridParamCallback hybridParamCallback = new HybridParamCallback(jsFuncName);
                                    // Non-negative events are reported as 0 and negative ones pass
                                    // through unchanged; for example, 3 becomes 0 and -2 stays -2.
                                    if (event >= 0) {
                                        event = 0;
                                    }
                                    hybridParamCallback.putData("event", event);
                                    HybridLogger.log("PushUp", "PushUp event===>" + event);
                                    callJs(hybridParamCallback);
                                }
                            });
                        }
                    } else {
                        try {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle("警告").setMessage("请前往设置->应用->权限中打开相关权限，否则功能无法正常运行！");
                            builder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    PermissionHelper.openAppSettings((Activity) getActivity());
                                    dialog.dismiss();
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            // Dismissal follows either button, so both choices end by reporting
                            // code 1.
                            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    reportError(1);
                                }
                            });
                            // With cancel disabled, back and outside touches don't close the
                            // dialog; only the two buttons do.
                            builder.setCancelable(false);
                            builder.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onException(Throwable throwable) {
                    // A failed permission request is reported with the same code 1 as a denial.
                    reportError(1);
                }
            });
        } else {
            stopPushUp();
        }
    }

    @Override
    protected void onFragmentStop() {
        super.onFragmentStop();
        // Code 2 is sent before stopping, and only if a start has set callbackName; callJs still
        // drops it if the fragment is already destroyed.
        reportError(2);
        stopPushUp();
    }

    /**
     * Static because PushUpManager is a singleton, so this stops whichever counting session is
     * currently running.
     */
    private static void stopPushUp() {
        PushUpManager.getInstance().stop();
    }

    private void reportError(int errcode) {
        if (TextUtils.isEmpty(callbackName)) return;
        HybridParamCallback hybridParamCallback = new HybridParamCallback(callbackName);
        // The error reply carries only the code and has no data fields.
        hybridParamCallback.code = errcode;
        HybridLogger.log("PushUp", "PushUp===>ERRORCODE:" + errcode);
        callJs(hybridParamCallback);
    }
}
