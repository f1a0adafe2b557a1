// Stand-in for the virtual app engine's core (com.fun.vbox.client.core.VCore; the same engine is
// also called through com.lody.virtual, whose classes hand on to this one). The engine that hosts
// other apps' processes can't run here, so this keeps only the bookkeeping the app's code calls:
// installing records an app taken from Android's PackageManager as installed in the space (kept
// in SharedPreferences, so it survives restarts), and the installed list, launch intents,
// activity queries and starting an installed app's activity follow from those records. Written
// from how InstallHelper, VirtualEngineDelegate, LoadingActivity and the delegates call it.
package com.fun.vbox.client.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.fun.vbox.client.env.VirtualRuntime;
import com.fun.vbox.client.hook.delegate.ComponentDelegate;
import com.fun.vbox.client.hook.delegate.PhoneInfoDelegate;
import com.fun.vbox.client.hook.delegate.TaskDescriptionDelegate;
import com.fun.vbox.remote.InstallOptions;
import com.fun.vbox.remote.InstallResult;
import com.fun.vbox.server.bit64.Bit64Utils;
import com.lody.virtual.client.core.AppCallback;
import com.lody.virtual.remote.InstalledAppInfo;
import com.selvenex.libcommon.LibInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class VCore {
    private static final VCore sCore = new VCore();
    private static final String PREFS = "vcore_space";

    private Context context;
    private SharedPreferences space;
    /** Apps started in this process, as "package/userId". */
    private final Set<String> running = Collections.synchronizedSet(new HashSet<String>());
    private AppCallback appCallback;
    private VirtualEngineCallback engineCallback;
    private ComponentDelegate componentDelegate;
    // Registered for the guest processes, which don't exist here: nothing asks these.
    private PhoneInfoDelegate phoneInfoDelegate;
    private TaskDescriptionDelegate taskDescriptionDelegate;

    private VCore() {
    }

    public static VCore get() {
        return sCore;
    }

    /** Starts the engine with no app running; the space's records are kept. */
    public void startup(Context context) {
        running.clear();
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.space = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public Context getContext() {
        return context;
    }

    public void setAppCallback(AppCallback callback) {
        this.appCallback = callback;
    }

    public void setVirtualEngineCallback(VirtualEngineCallback callback) {
        this.engineCallback = callback;
    }

    public void setComponentDelegate(ComponentDelegate delegate) {
        this.componentDelegate = delegate;
    }

    public void setPhoneInfoDelegate(PhoneInfoDelegate delegate) {
        this.phoneInfoDelegate = delegate;
    }

    public void setTaskDescriptionDelegate(TaskDescriptionDelegate delegate) {
        this.taskDescriptionDelegate = delegate;
    }

    /**
     * Records the app whose apk is at path as installed in the space for user 0. The app is looked
     * up in Android's PackageManager (an installed app with that source path, else the apk file
     * itself). With COMPARE_VERSION an app already in the space is replaced only by a higher
     * version; otherwise the record stays as it is and the install still succeeds.
     */
    public InstallResult installPackageSync(String path, InstallOptions options) {
        InstallResult result = new InstallResult();
        PackageInfo info = findPackage(path);
        if (info == null) {
            return result;
        }
        long version = versionOf(info);
        try {
            JSONObject old = record(info.packageName);
            if (old != null && options.updateStrategy == InstallOptions.UpdateStrategy.COMPARE_VERSION
                    && old.getLong("version") >= version) {
                result.isSuccess = true;
                return result;
            }
            String apkPath = path;
            if (!options.useSourceLocationApk) {
                File copy = new File(context.getFilesDir(), "vcore/app/" + info.packageName + "/base.apk");
                InputStream in = new FileInputStream(path);
                try {
                    com.lody.virtual.helper.utils.FileUtils.writeToFile(in, copy);
                } finally {
                    in.close();
                }
                apkPath = copy.getPath();
            }
            JSONObject record = new JSONObject();
            record.put("path", apkPath);
            record.put("version", version);
            record.put("users", old != null ? old.getJSONArray("users") : new JSONArray().put(0));
            space.edit().putString(info.packageName, record.toString()).apply();
            result.isSuccess = true;
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    private PackageInfo findPackage(String path) {
        PackageManager pm = context.getPackageManager();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo ai = info.applicationInfo;
            if (ai != null && (path.equals(ai.sourceDir) || path.equals(ai.publicSourceDir))) {
                return info;
            }
        }
        return pm.getPackageArchiveInfo(path, 0);
    }

    private static long versionOf(PackageInfo info) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
    }

    private JSONObject record(String packageName) {
        String json = packageName == null ? null : space.getString(packageName, null);
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean isAppInstalledAsUser(int userId, String packageName) {
        InstalledAppInfo info = getInstalledAppInfo(packageName, 0);
        if (info == null) {
            return false;
        }
        for (int user : info.getInstalledUsers()) {
            if (user == userId) {
                return true;
            }
        }
        return false;
    }

    public InstalledAppInfo getInstalledAppInfo(String packageName, int flags) {
        JSONObject record = record(packageName);
        if (record == null) {
            return null;
        }
        try {
            JSONArray users = record.getJSONArray("users");
            int[] userIds = new int[users.length()];
            for (int i = 0; i < userIds.length; i++) {
                userIds[i] = users.getInt(i);
            }
            return new InstalledAppInfo(packageName, record.getString("path"), userIds);
        } catch (JSONException e) {
            return null;
        }
    }

    public List<InstalledAppInfo> getInstalledApps(int flags) {
        List<InstalledAppInfo> apps = new ArrayList<>();
        for (Map.Entry<String, ?> entry : space.getAll().entrySet()) {
            InstalledAppInfo info = getInstalledAppInfo(entry.getKey(), flags);
            if (info != null) {
                apps.add(info);
            }
        }
        return apps;
    }

    /**
     * The activities of an app in the space for userId that match the intent (its package must be
     * set); empty for an app not in the space for that user.
     */
    public List<ResolveInfo> queryIntentActivities(Intent intent, String resolvedType, int flags, int userId) {
        String packageName = intent.getComponent() != null
                ? intent.getComponent().getPackageName() : intent.getPackage();
        if (!isAppInstalledAsUser(userId, packageName)) {
            return new ArrayList<>();
        }
        return context.getPackageManager().queryIntentActivities(intent, flags);
    }

    public Intent getLaunchIntent(String packageName, int userId) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(packageName);
        List<ResolveInfo> resolves = queryIntentActivities(intent, null, 0, userId);
        if (resolves.isEmpty()) {
            return null;
        }
        Intent launch = new Intent(intent);
        launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launch.setClassName(resolves.get(0).activityInfo.packageName, resolves.get(0).activityInfo.name);
        return launch;
    }

    /** Whether the app was started here and not killed since. Apps started here count as in front. */
    public boolean isAppRunning(String packageName, int userId, boolean foreground) {
        return running.contains(packageName + "/" + userId);
    }

    /**
     * Starts the activity of an app in the space for userId (there is no guest process, so it is
     * started through the host context). The first start of an app since it was killed reports
     * its application start to the component delegate and the app callback, on the main thread;
     * no guest Application object exists here, so those calls get null for it.
     */
    public boolean startActivity(Intent intent, int userId) {
        if (intent.getComponent() == null) {
            return false;
        }
        final String packageName = intent.getComponent().getPackageName();
        if (!isAppInstalledAsUser(userId, packageName)) {
            return false;
        }
        Intent start = new Intent(intent);
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(start);
        if (running.add(packageName + "/" + userId)) {
            VirtualRuntime.getUIHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (componentDelegate != null) {
                        componentDelegate.beforeStartApplication(packageName, packageName, context);
                        componentDelegate.beforeApplicationCreate(packageName, packageName, null);
                        componentDelegate.afterApplicationCreate(packageName, packageName, null);
                    }
                    if (appCallback != null) {
                        appCallback.beforeStartApplication(packageName, packageName, context);
                        appCallback.beforeApplicationCreate(packageName, packageName, null);
                        appCallback.afterApplicationCreate(packageName, packageName, null);
                    }
                }
            });
        }
        return true;
    }

    /** Stops every app started here and reports each one's process as died. */
    public void killAllApps() {
        List<String> killed;
        synchronized (running) {
            killed = new ArrayList<>(running);
            running.clear();
        }
        if (engineCallback == null) {
            return;
        }
        for (String app : killed) {
            String packageName = app.substring(0, app.lastIndexOf('/'));
            engineCallback.onProcessDied(packageName, packageName);
        }
    }

    /** Whether the app in the space needs the 64-bit engine (see Bit64Utils). */
    public boolean isRun64BitProcess(String packageName) {
        InstalledAppInfo info = getInstalledAppInfo(packageName, 0);
        return info != null && Bit64Utils.isRunOn64BitProcess(packageName, info.apkPath);
    }

    /** Whether the 64-bit engine package (LibInfo.PACKAGE_NAME) is installed on the device. */
    public boolean is64BitEngineInstalled() {
        try {
            context.getPackageManager().getPackageInfo(LibInfo.PACKAGE_NAME, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
