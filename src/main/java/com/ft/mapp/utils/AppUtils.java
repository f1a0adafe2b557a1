/*
 * Looks up this app's version name and the installed package list, and finds the activity behind a
 * context.
 */
package com.ft.mapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class AppUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string, not null, when the lookup fails.
            return "";
        }
    }

    /**
     * The activity behind a context, unwrapping ContextWrappers such as a dialog's themed context.
     */
    public static Activity getActivity(Context context) {
        // Walks base contexts until an Activity appears; a chain that ends without one, such as
        // the application context, gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The installed packages.
     */
    public List<PackageInfo> getPackageInfo(Context context) {
        // Flags 0: only the basic PackageInfo fields are filled.
        return context.getPackageManager().getInstalledPackages(0);
    }
}
