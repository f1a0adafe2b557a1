/*
 * Stores per-user display names for apps in VApp's shared preferences, keyed by package and user
 * id. It resolves a name by preferring the stored one and falling back to the package manager's
 * label.
 */
package com.ft.mapp.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ft.mapp.VApp;

public class AppDataUtils {

    /**
     * An empty stored value counts as unset, so the installed label is used instead, and a null
     * label becomes "".
     */
    public static String getAppName(ApplicationInfo applicationInfo, int userId, PackageManager packageManager) {
        String appName = getAppName(applicationInfo.packageName, userId);
        if (TextUtils.isEmpty(appName)) {
            CharSequence unspecifiedApplicationName = applicationInfo.loadLabel(packageManager);
            appName = unspecifiedApplicationName != null ? unspecifiedApplicationName.toString() : "";
        }
        return appName;
    }

    public static String getAppName(String packageName, int userId) {
        // Key example: package "a.b" with user 0 gives "a.b_0_app_name"; a missing key yields "".
        return VApp.getPreferences().getString(packageName + '_' + userId + "_app_name", "");
    }

    public static void setAppName(String packageName, int userId, String name) {
        // apply() writes in the background; storing "" makes getAppName fall back to the label
        // again.
        VApp.getPreferences().edit().putString(packageName + '_' + userId + "_app_name", name).apply();
    }
}
