// Stand-in for the virtual app engine's record of an app in the space
// (com.lody.virtual.remote.InstalledAppInfo), as VCore keeps it. Written from how LoadingActivity
// calls it.
package com.lody.virtual.remote;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.fun.vbox.client.core.VCore;

public class InstalledAppInfo {
    public final String packageName;
    public final String apkPath;
    private final int[] installedUsers;

    public InstalledAppInfo(String packageName, String apkPath, int[] installedUsers) {
        this.packageName = packageName;
        this.apkPath = apkPath;
        this.installedUsers = installedUsers;
    }

    public int[] getInstalledUsers() {
        return installedUsers.clone();
    }

    /**
     * The app's ApplicationInfo from Android's package manager (or, if it left the device, from its
     * apk), pointing at the apk the space runs. Null when neither can be read.
     */
    public ApplicationInfo getApplicationInfo(int userId) {
        // userId is ignored and Android's package manager answers here; the engine's own class
        // asks its virtual package manager for that user's copy.
        PackageManager pm = VCore.get().getContext().getPackageManager();
        ApplicationInfo info;
        try {
            info = new ApplicationInfo(pm.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, 0);
            if (archive == null || archive.applicationInfo == null) {
                return null;
            }
            info = archive.applicationInfo;
        }
        info.sourceDir = apkPath;
        info.publicSourceDir = apkPath;
        return info;
    }
}
