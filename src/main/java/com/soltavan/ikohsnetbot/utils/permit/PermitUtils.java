/*
 * Builds one AndPermission request per call and maps its two outcomes onto PermitListenerAdapter:
 * success to onGranted, failure to onDenied with the refused names.
 */
package com.soltavan.ikohsnetbot.utils.permit;

import android.app.Activity;
import android.content.Context;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Request;

import java.util.List;

/**
 * Runtime-permission requests through AndPermission: permissions already held are answered at
 * once, the rest are asked for with the system dialog.
 */
public final class PermitUtils {

    private PermitUtils() {
    }

    public static void request(Context context, String[] permissions, final PermitListenerAdapter listener) {
        // An Activity context gets AndPermission's Activity overload; any other context uses the
        // Context one.
        Request request = context instanceof Activity
                ? AndPermission.with((Activity) context) : AndPermission.with(context);
        request.permission(permissions)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, List<String> grantPermissions) {
                        // A null listener is allowed, and the result is then dropped. The request
                        // code is never read, so each call needs its own callback object.
                        if (listener != null) listener.onGranted();
                    }

                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                        if (listener != null) listener.onDenied(deniedPermissions);
                    }
                })
                .start();
    }
}
