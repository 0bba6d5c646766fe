/*
 * Connects the page's plank command to PlankManager. execute parses the JSON into
 * HybridParamPlank. Action 1 keeps the screen on, asks for the camera permission and, once it is
 * granted, starts PlankManager with the display rotation and forwards every state change to the
 * page callback as an event field. Any other action stops detection. Failures go to the callback
 * as error codes: 1 when the camera can't start or the permission is refused or can't be
 * requested, and 2 when the hosting fragment stops, which also stops detection.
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
import com.calrovia.lshybird.plank.HybridParamPlank;
import com.calrovia.lshybird.plank.IPlankListener;
import com.calrovia.lshybird.plank.PlankManager;

/**
 * 平板支撑：前置摄像头判断人是否在支撑姿势中，状态 -1 有人，-2 没人
 */
public class HybridActionPlank extends HybridAction {

    /**
     * Callback of the latest start request. Until a start arrives it stays empty and reportError
     * does nothing.
     */
    private String callbackName;

    @Override
    public final void execute(String functionName, WebView webView, String json, final String jsFuncName) {
        final HybridParamPlank param = gson.fromJson(json, HybridParamPlank.class);
        // The callback name passed with the call replaces any value parsed from the JSON.
        param.jsFuncName = jsFuncName;
        if (param.isStart()) {
            fragment.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //屏幕常亮
            callbackName = param.jsFuncName;
            PermissionHelper.from(getActivity()).request(new String[]{Manifest.permission.CAMERA}, new IPermissionListenerWrap.IEachPermissionListener() {
                @Override
                public void onAccepted(PermissionResult result) {
                    if (result.granted) {
                        if (result.name.equals(Manifest.permission.CAMERA)) {
                            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
                            boolean started = PlankManager.getInstance().start(rotation, new IPlankListener() {
                                @Override
                                public void onPlankStateChange(int state) {
                                    // Each state change builds a new callback carrying the event
                                    // field, with the state value passed on exactly as
                                    // PlankManager gives it.
                                    HybridParamCallback hybridParamCallback = new HybridParamCallback(jsFuncName);
                                    hybridParamCallback.putData("event", state);
                                    HybridLogger.log("Plank", "Plank event===>" + state);
                                    callJs(hybridParamCallback);
                                }
                            });
                            if (!started) {
                                //没有可用的前置摄像头
                                reportError(1);
                            }
                        }
                    } else {
                        // On refusal, a dialog offers to open the app's settings page.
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
                            // Runs after either button closes the dialog, so the page gets error 1
                            // even when the user chooses to go to settings.
                            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    reportError(1);
                                }
                            });
                            // Because the dialog can't be cancelled, it only closes through a
                            // button, and the dismiss listener always reports.
                            builder.setCancelable(false);
                            builder.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onException(Throwable throwable) {
                    // The request could not be made, for example because the activity is
                    // finishing. This is reported the same way as a refusal.
                    reportError(1);
                }
            });
        } else {
            // Any action other than 1 stops detection without sending anything to the page.
            stopPlank();
        }
    }

    @Override
    protected void onFragmentStop() {
        super.onFragmentStop();
        // Tells the page with code 2 before PlankManager is stopped.
        reportError(2);
        stopPlank();
    }

    private static void stopPlank() {
        PlankManager.getInstance().stop();
    }

    private void reportError(int errcode) {
        // Errors go only to the callback of the latest start. The code is set on the callback and
        // no event data is added.
        if (TextUtils.isEmpty(callbackName)) return;
        HybridParamCallback hybridParamCallback = new HybridParamCallback(callbackName);
        hybridParamCallback.code = errcode;
        HybridLogger.log("Plank", "Plank===>ERRORCODE:" + errcode);
        callJs(hybridParamCallback);
    }
}
