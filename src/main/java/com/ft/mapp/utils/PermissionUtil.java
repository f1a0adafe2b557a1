/*
 * Wraps an activity for permission checks. The request it starts carries REQUEST_CODE, and this
 * class calls the RequestPermission callback only when nothing is missing.
 */
package com.ft.mapp.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions not granted yet. Success is reported when all are granted already;
 * otherwise the system dialog asks for the missing ones and its answer goes to the activity.
 */
public class PermissionUtil {
    /**
     * The activity's onRequestPermissionsResult receives this code for requests made here.
     */
    private static final int REQUEST_CODE = 1001;
    private final Activity activity;

    public interface RequestPermission {
        void onRequestPermissionSuccess();

        void onRequestPermissionFailure(List<String> permissions);

        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

    public PermissionUtil(Activity activity) {
        this.activity = activity;
    }

    public void requestPermission(RequestPermission callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // With no permissions passed, or all granted, onRequestPermissionSuccess runs
        // synchronously before this method returns.
        if (missing.isEmpty()) {
            callback.onRequestPermissionSuccess();
            return;
        }
        // Only the missing ones are asked for, so the result lists just those.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }
}
