/*
 * Installs an app that is already on the device into the VCore virtual environment, using the APK
 * path reported by the system package manager. Before installing, it checks whether the package
 * would run in a 64-bit process; if so and the 64-bit engine is missing or needs an update, it
 * shows a notice and returns false instead. Otherwise it installs synchronously, comparing
 * versions when the package is already installed.
 */
package com.ft.mapp.utils;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ft.mapp.R;
import com.ft.mapp.widgets.CommonDialog;
import com.fun.vbox.client.core.VCore;
import com.fun.vbox.remote.InstallOptions;
import com.fun.vbox.server.bit64.Bit64Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class InstallHelper {

  public static boolean installPackage(Activity activity, String pkg)
      throws PackageManager.NameNotFoundException {

    PackageInfo info = activity.getPackageManager().getPackageInfo(pkg, 0);
    String path = info.applicationInfo.publicSourceDir;
    // publicSourceDir is preferred; sourceDir is used when it is null or empty.
    if (path == null || path.isEmpty()) {
      path = info.applicationInfo.sourceDir;
    }
    if (!checkInstall64Bit(activity, pkg, path)) {
      return false;
    }
    return installPackage(path);
  }

  private static boolean installPackage(String path) {
    InstallOptions options =
        InstallOptions.makeOptions(true, false,
            InstallOptions.UpdateStrategy.COMPARE_VERSION);
    return VCore.get().installPackageSync(path, options).isSuccess;
  }

  private static boolean checkInstall64Bit(Activity activity, String packageName, String apkPath) {
    if (Bit64Utils.isRunOn64BitProcess(packageName, apkPath)) {
      if (!VCore.get().is64BitEngineInstalled()) {
        install64Bit(activity);
        return false;
      }

      if (CommonUtil.shouldUpdate64BitApk()) {
        install64Bit(activity);
        return false;
      }
    }

    return true;
  }

  public static void install64Bit(Activity activity) {
    // Posted to the main thread so callers on any thread can trigger the dialog; only the positive
    // button starts the 64-bit install.
    AndroidSchedulers.mainThread().scheduleDirect(() -> {
      new CommonDialog(activity)
          .setTitleId(R.string.notice)
          .setMessage(R.string.tip_64)
          .setPositiveButton(R.string.OK, (dialog, which) -> CommonUtil.install64Bit())
          .show();
    });
  }
}
