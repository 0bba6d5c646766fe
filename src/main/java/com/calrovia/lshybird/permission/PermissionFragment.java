/*
 * A retained support fragment that asks the system for runtime permissions and routes each answer
 * back to a listener stored under that request's random code. requestEachPermission saves the
 * listener in a SparseArray keyed by the code and then calls requestPermissions.
 * onRequestPermissionsResult looks the code up, removes the entry and calls the listener. Single
 * listeners get one combined boolean, while each-listeners get one PermissionResult per
 * permission, in the order the system returns them.
 */
package com.calrovia.lshybird.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;

import java.util.Random;

public final class PermissionFragment extends Fragment {
    private FragmentActivity activity;
    private SparseArray<IPermissionListenerWrap.IPermissionListener> singleListeners = new SparseArray<>();
    private SparseArray<IPermissionListenerWrap.IEachPermissionListener> eachListeners = new SparseArray<>();
    private Random random = new Random();

    public static PermissionFragment newInstance() {
        return new PermissionFragment();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Retaining the instance keeps the listener maps alive when the host activity is recreated
        // while a request is still pending.
        setRetainInstance(true);
        activity = getActivity();
    }

    public final void requestEachPermission(String[] permissions, IPermissionListenerWrap.IEachPermissionListener listener) {
        int requestCode;
        int i = 0;
        do {
            // nextInt(65535) yields 0 to 65534, so the code fits in the 16 bits a fragment request
            // code may use.
            requestCode = random.nextInt(65535);
            i++;
        } while (singleListeners.indexOfKey(requestCode) >= 0 && i < 10);
        eachListeners.put(requestCode, listener);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        IPermissionListenerWrap.IPermissionListener listener = singleListeners.get(requestCode);
        singleListeners.remove(requestCode);
        if(listener != null) {
            // an empty result counts as not granted
            boolean isTotalGranted = false;
            // The flag turns true only after a granted entry and goes back to false at the first
            // refusal, so for example [GRANTED, DENIED] ends as false.
            for (int grantResult : grantResults) {
                if(grantResult != PackageManager.PERMISSION_GRANTED) {
                    isTotalGranted = false;
                    break;
                }
                isTotalGranted = true;
            }
            if (isTotalGranted) {
                listener.onAccepted(true);
            } else {
                listener.onAccepted(false);
            }
        }

        IPermissionListenerWrap.IEachPermissionListener eachListener = eachListeners.get(requestCode);
        if(eachListener != null) {
            // Removing the entry before the callbacks means a code is answered only once, and a
            // repeated result for it finds no listener.
            eachListeners.remove(requestCode);
            for(int i = 0, size = grantResults.length; i < size; i++) {
                int grantResult = grantResults[i];
                String permission = permissions[i];
                // Each index pairs permissions[i] with grantResults[i]; granted results use the
                // one-argument constructor, which sets shouldShowRationale to false.
                PermissionResult p;
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    p = new PermissionResult(permission);
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    // denied but not never ask again
                    p = new PermissionResult(permission, false, true);
                } else {
                    // denied never ask again
                    p = new PermissionResult(permission, false, false);
                }
                eachListener.onAccepted(p);
            }
        }
    }

}
