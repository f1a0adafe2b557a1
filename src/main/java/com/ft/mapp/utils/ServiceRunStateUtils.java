/*
 * Scans the running services reported by ActivityManager for a class name.
 */
package com.ft.mapp.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ServiceRunStateUtils {

    /**
     * True when a running service of this app has the class name serviceName.
     */
    public static boolean isServiceWork(Context context, String serviceName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for the whole list rather than a capped number.
        List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo info : services) {
            // An exact match on ComponentName's full class name, so serviceName must include the
            // package.
            if (info.service.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }
}
