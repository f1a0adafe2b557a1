/*
 * Reads installed-app data from the Android package and activity managers. getApplicationsInfo
 * wraps each installed package in an AppInfoBean with its icon, label, APK size, system and
 * external-storage flags, uid and requested permissions. getRunningServicesInfo formats running
 * services as plain text, and queryFilterAppInfo keeps only applications that have a launcher
 * activity. The methods share no state, and each queries the system anew on every call.
 */
package com.ft.mapp.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.galvovel.bean.AppInfoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppEngine {

    /**
     * Loads the icon and label of every package on the calling thread, so the cost grows with the
     * number of installed packages.
     */
    public static List<AppInfoBean> getApplicationsInfo(Context context) {
        List<AppInfoBean> list = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (PackageInfo packageInfo : pm.getInstalledPackages(0)) {
            String packageName = packageInfo.packageName;//包名
            Drawable icon = packageInfo.applicationInfo.loadIcon(pm);
            String appLabel = packageInfo.applicationInfo.loadLabel(pm).toString();
            String sourceDir = packageInfo.applicationInfo.sourceDir;
            File file = new File(sourceDir);
            // Measures only the base APK at sourceDir; File.length() gives 0 if the file cannot be
            // read.
            long appSize = file.length();
            // Masking the flags and comparing with the same constant is true only when that single
            // bit is set, whatever other bits are present.
            boolean systemApp = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo
                    .FLAG_SYSTEM; //判断是不是系统应用
            boolean external = (packageInfo.applicationInfo.flags & ApplicationInfo
                    .FLAG_EXTERNAL_STORAGE) == ApplicationInfo.FLAG_EXTERNAL_STORAGE;
            int uid = packageInfo.applicationInfo.uid;
            String[] requirePermissions = packageInfo.requestedPermissions;
            AppInfoBean appInfo = new AppInfoBean(icon, external, systemApp, appSize, appLabel, packageName, uid);
            appInfo.setRequirePremissions(requirePermissions);
            list.add(appInfo);
        }
        return list;
    }

    public static String getRunningServicesInfo(Context mContext) {
        StringBuffer sb = new StringBuffer();
        ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 100 services are returned, and each becomes five labelled lines followed by a
        // blank line.
        List<ActivityManager.RunningServiceInfo> mServiceList = mActivityManager.getRunningServices(100);
        for (ActivityManager.RunningServiceInfo serviceInfo : mServiceList) {
            sb.append("pid: " + serviceInfo.pid);
            sb.append("\nprocess: " + serviceInfo.process);
            sb.append("\nservice: " + serviceInfo.service);
            sb.append("\ncrashCount: " + serviceInfo.crashCount);
            sb.append("\nclientCount: " + serviceInfo.clientCount);
            sb.append("\n\n");
        }
        return sb.toString();
    }


    /**
     * The result keeps the order of getInstalledApplications. An app with several launcher
     * activities still appears once, because the set holds package names rather than activities.
     */
    public static List<ApplicationInfo> queryFilterAppInfo(Context context) {
// 查询所有已经安装的应用程序
        final List<ApplicationInfo> installedApplications = context.getPackageManager().getInstalledApplications(
                PackageManager.GET_UNINSTALLED_PACKAGES);
        List<ApplicationInfo> appInfos = new ArrayList<>(); // 保存过滤查到的AppInfo
        ArrayList<ApplicationInfo> systemapps = new ArrayList<ApplicationInfo>();
// GET_UNINSTALLED_PACKAGES代表已删除，但还有安装目录的
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Any activity that answers ACTION_MAIN with CATEGORY_LAUNCHER marks its whole package as
        // launchable.
        final List<ResolveInfo> lauchable = context.getPackageManager().queryIntentActivities(
                intent, 0);
// 加载可以启动的app的packageName 集合
        final Set<String> lauchablePackages = new HashSet<String>();
        for (ResolveInfo ri : lauchable) {
            lauchablePackages.add(ri.activityInfo.packageName);
        }
// 过滤出所有可启动的app
        for (ApplicationInfo app : installedApplications) {
            // Looking up the set keeps each check constant time instead of scanning the resolve
            // list once per app.
            if (lauchablePackages.contains(app.packageName)) {
                appInfos.add(app);
                Log.i("sssss", "queryFilterAppInfo: " + app.packageName);
            }
        }
        return appInfos;
    }
}
