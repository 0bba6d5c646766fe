/*
 * Runs Android runtime permission requests through the AndPermission library and reports the
 * result to a PermissionCallback. Below Android 6.0 the callback succeeds at once. Otherwise the
 * rationale step resumes the request straight away, onGranted leads to onSuccessful and onDenied
 * leads to onFailure. When goSeting is set, a permission the user has always denied also opens a
 * dialog that leads to the app settings. checkPermission tests one permission without prompting.
 */
package com.cyvenix.efj.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.SettingService;

import java.util.List;

/**
 * description:
 * 程序在6.0 需要动态权限请求
 */
public class PermissionRequestUtils {

    /**
     * The private constructor stops instances; the class only holds static helpers.
     */
    private PermissionRequestUtils() {
    }

    /**
     * goSeting defaults to true, so a permanent denial also brings up the settings dialog.
     */
    public static void requestPermission(Activity activity,PermissionCallback callback,String... permissions) {
        requestPermission(activity, callback, true, permissions);
    }
    public static void requestPermission(final Activity activity, final PermissionCallback callback, final boolean goSeting, String... permissions) {
        // Below API 23 the callback fires synchronously, before any library call, and no request
        // is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onSuccessful();
            return;
        }
        AndPermission.with(activity)
                .permission(permissions)
                .rationale(new Rationale() {
                    @Override
                    public void showRationale(Context context, List<String> permissions, RequestExecutor executor) {
                        // The rationale step only resumes the request, so the system prompt comes
                        // back with no extra explanation.
                        showGoOn(context, permissions, executor);
                    }
                })
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        callback.onSuccessful();
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // onFailure runs before the settings dialog appears, so the caller learns
                        // of the denial whatever the user picks in that dialog.
                        callback.onFailure();
                        // hasAlwaysDeniedPermission covers the case where the system prompt can no
                        // longer appear, so the settings screen is the remaining way to grant the
                        // permission.
                        if (goSeting && AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
                            showSetting(activity, permissions);
                        }
                    }
                })
                .start();
    }



    private static void showGoOn(Context context, List<String> grantPermissions, final RequestExecutor executor) {
        // The request is resumed immediately, so the context and permission list passed in go
        // unused.
        executor.execute();
    }

    /**
     * 检查是否获取了某个权限
     *
     * @param permissions
     * @return
     */
    public static boolean checkPermission(Context context, String permissions) {
        // Only checks a single permission and never prompts the user.
        return ContextCompat.checkSelfPermission(context, permissions) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Receives the request result: onSuccessful on grant or on pre-6.0 devices, and onFailure on
     * denial.
     */
    public interface PermissionCallback {
        void onSuccessful();

        void onFailure();
    }

    /**
     * 弹窗提示用户去设置中开启被拒绝的权限
     *
     * @param permissions
     */
    public static void showSetting(Context context, List<String> permissions) {
        // transformText turns the permission names into readable labels, which are appended with
        // no separator between them.
        List<String> permissionNames = Permission.transformText(context, permissions);
        StringBuilder sb = new StringBuilder();
        sb.append("我们需要以下权限，请在设置中为我们开启：\n\n");
        for (String permission : permissionNames) {
            sb.append(permission);
        }
        // Each way out of the dialog calls either execute or cancel on this service.
        final SettingService settingService = AndPermission.permissionSetting(context);
        // Because the dialog is not cancelable by back press or an outside touch, the user has to
        // pick one of the two buttons.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage(sb.toString())
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        settingService.cancel();
                    }
                })
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        settingService.execute();
                    }
                })
                .setNegativeButton("不了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        settingService.cancel();
                    }
                })
                .show();
    }
}
