/*
 * Checks whether the package named by LibInfo is installed at the required version, and sends the
 * user to the app store to get it.
 */
package com.ft.mapp.utils;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.ft.mapp.VApp;
import com.selvenex.libcommon.LibInfo;

/**
 * The 64-bit engine package (LibInfo.PACKAGE_NAME), which runs the apps that need 64-bit code.
 */
public class CommonUtil {

    /**
     * True when the engine package is missing or older than the version this app was built for
     * (LibInfo.VERSION_CODE).
     */
    public static boolean shouldUpdate64BitApk() {
        try {
            PackageInfo info = VApp.getApp().getPackageManager().getPackageInfo(LibInfo.PACKAGE_NAME, 0);
            // Compares the int versionCode; an absent package throws NameNotFoundException, which
            // counts as needing the update.
            return info.versionCode < LibInfo.VERSION_CODE;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    /**
     * Opens the engine package's page in the app store.
     */
    public static void install64Bit() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + LibInfo.PACKAGE_NAME));
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        VApp.getApp().startActivity(intent);
    }
}
