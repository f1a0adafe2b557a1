/*
 * Frees memory and storage through the activity and package managers. clear measures available
 * memory, kills the background processes of each running package less important than visible,
 * measures again and shows the count and the megabyte difference in a toast. The static methods
 * reach framework methods by reflection, either to wipe one app's user data or to ask the system
 * to free cache, and report through the given observer. Their failures are only logged.
 */
package com.ft.mapp.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.List;

public class ClearMemoryHelperUtils {

    private static final String TAG = "ClearMemory";

    public void clear(Activity activity) {
        ActivityManager activityMgr = (ActivityManager)
                activity.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> procList = activityMgr.getRunningAppProcesses();
        List<ActivityManager.RunningServiceInfo> servicesList = activityMgr.getRunningServices(100);
        // Memory is measured before and after the kills so the toast can show the change; the
        // difference can be zero or negative if other apps allocate in between.
        long beforeMem = getAvailMemory(activity);
        Log.d(TAG, "-----------before memory info : " + beforeMem);
        int count = 0;
        // getRunningAppProcesses may return null; the loop is then skipped and count stays 0.
        if (procList != null) {
            for (int i = 0; i < procList.size(); i++) {
                ActivityManager.RunningAppProcessInfo appProcessInfo = procList.get(i);
                Log.d(TAG, "process name : " + appProcessInfo.processName);
                // importance ：该进程的重要程度  分为几个级别，数值越低就越重要。
                Log.d(TAG, "importance : " + appProcessInfo.importance);

                // Lower importance values are more important, so a value above IMPORTANCE_VISIBLE
                // selects cached, service and other background processes and leaves foreground and
                // visible ones running.
                if (appProcessInfo.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    String[] pkgList = appProcessInfo.pkgList;
                    for (int j = 0; j < pkgList.length; j++) {
                        // 需要权限: android.permission.KILL_BACKGROUND_PROCESSES
                        Log.d(TAG, "It will be killed, package name : " + pkgList[j]);
                        activityMgr.killBackgroundProcesses(pkgList[j]);
                        // Counts packages, not processes, so a process hosting three packages adds
                        // 3.
                        count++;
                    }
                }
            }
        }
        long afterMem = getAvailMemory(activity);
        Log.d(TAG, "----------- after memory info : " + afterMem);
        Toast.makeText(activity, "clear " + count + " process, " + (afterMem - beforeMem) + "M",
                Toast.LENGTH_LONG).show();

    }

    private long getAvailMemory(Context context) {
        // 获取android当前可用内存大小
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // mi.availMem; 当前系统的可用内存

        Log.d(TAG, "可用内存---->>>" + mi.availMem / (1024 * 1024));
        // Integer division by 1048576 truncates to whole megabytes, e.g. 1610612736 bytes become
        // 1536.
        return mi.availMem / (1024 * 1024);
    }

    /**
     * getMethod finds only public methods. If the lookup, the invoke or a permission check fails,
     * the exception is caught and only its message is logged, so the caller learns the outcome
     * only through the observer.
     */
    public static void clearApplicationUserData(Context context,String packageName,IPackageDataObserver observer) {
        try {
            Method method = ActivityManager.class.getMethod("clearApplicationUserData",//方法名
                    new Class[]{String.class, IPackageDataObserver.class}); //方法参数
            Log.d("ActivityManagerUtil", "clearApp: "+method.getName());
            ActivityManager activityManager=(ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            method.invoke(activityManager,packageName, observer);

        } catch (Exception e) {
            Log.e("ActivityManagerUtil", String.valueOf(e.getMessage()));
        }
    }

    public static void freeAllAppsCache(IPackageDataObserver observer, Context context) {
        PackageManager packageManager = context.getPackageManager();
        Log.i("freeAllAppsCache", "开始清理系统缓存");
        // The method is looked up on the package manager's runtime class. Long.MAX_VALUE as the
        // size asks the system to free as much cache as it can, and any failure is printed and
        // swallowed.
        try {
            //通过反射获取方法
            Method method = packageManager.getClass().getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class);
            //调用 freeStorageAndNotify 方法
            method.invoke(packageManager, Long.MAX_VALUE, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
