/*
 * Groups two callback types for permission requests: one reports a single overall grant, the other
 * reports one result per permission.
 */
package com.calrovia.lshybird.permission;

public interface IPermissionListenerWrap {

    interface IPermissionListener {
        void onAccepted(boolean granted);

        void onException(Throwable throwable);
    }

    interface IEachPermissionListener {
        void onAccepted(PermissionResult permission);

        void onException(Throwable throwable);
    }

}
