/*
 * Requests runtime permissions for one FragmentActivity and reports each permission separately
 * through IEachPermissionListener. request answers at once for permissions already granted, and
 * for every permission below Android 6.0. The rest go to a headless PermissionFragment, found or
 * added under a fixed tag, which makes the actual request. Problems before the request, such as a
 * finishing activity or a failed fragment transaction, go to onException instead.
 */
package com.calrovia.lshybird.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：通过无界面的 {@link PermissionFragment} 申请，逐个回调 {@link PermissionResult}
 */
public final class PermissionHelper {

    private static final String FRAGMENT_TAG = "com.calrovia.lshybird.permission.PermissionFragment";

    private final FragmentActivity activity;

    private PermissionHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionHelper from(FragmentActivity activity) {
        return new PermissionHelper(activity);
    }

    /**
     * 申请权限，每个权限回调一次 onAccepted；已授予的权限直接回调
     */
    public void request(String[] permissions, IPermissionListenerWrap.IEachPermissionListener listener) {
        // A null listener or an empty list returns without any callback, so the caller gets no
        // result at all.
        if (listener == null || permissions == null || permissions.length == 0) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            listener.onException(new IllegalStateException("activity is not available"));
            return;
        }
        List<String> pending = new ArrayList<>();
        for (String permission : permissions) {
            // Runtime permissions only exist from M on, so on earlier versions every permission is
            // accepted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                listener.onAccepted(new PermissionResult(permission));
            } else {
                pending.add(permission);
            }
        }
        if (pending.isEmpty()) {
            return;
        }
        PermissionFragment fragment;
        try {
            fragment = getPermissionFragment();
        } catch (Exception e) {
            listener.onException(e);
            return;
        }
        fragment.requestEachPermission(pending.toArray(new String[0]), listener);
    }

    private PermissionFragment getPermissionFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        // Reusing the tagged fragment avoids adding a second one when the same activity makes
        // repeated requests.
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = PermissionFragment.newInstance();
            // commitNow adds the fragment synchronously, so it is attached before
            // requestEachPermission is called. AllowingStateLoss lets the commit go through even
            // after the activity has saved its state.
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /**
     * 打开本应用的系统设置页
     */
    public static void openAppSettings(Activity activity) {
        if (activity == null) return;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Targets the details page of this package. NEW_TASK lets it start in its own task.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            // Falls back to the general settings screen when the details page can't be started.
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
