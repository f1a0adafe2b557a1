// Stand-in for the virtual app engine's core under its other name
// (com.lody.virtual.client.core.VirtualCore): hands every call on to com.fun.vbox.client.core.VCore,
// which does the work. Written from how LoadingActivity calls it.
package com.lody.virtual.client.core;

import android.content.Context;
import android.content.Intent;

import com.fun.vbox.client.core.VCore;
import com.lody.virtual.remote.InstalledAppInfo;
import com.lody.virtual.server.interfaces.IAppManager;

import java.util.List;

public final class VirtualCore {
    private static final VirtualCore sCore = new VirtualCore();

    /**
     * Answered in this process through VCore, so it never throws the RemoteException that a binder
     * call to the engine's app service can throw.
     */
    private final IAppManager appManager = new IAppManager() {
        @Override
        public boolean isRun64BitProcess(String packageName) {
            return VCore.get().isRun64BitProcess(packageName);
        }
    };

    public static VirtualCore get() {
        return sCore;
    }

    public Context getContext() {
        return VCore.get().getContext();
    }

    public Intent getLaunchIntent(String packageName, int userId) {
        return VCore.get().getLaunchIntent(packageName, userId);
    }

    public InstalledAppInfo getInstalledAppInfo(String packageName, int flags) {
        return VCore.get().getInstalledAppInfo(packageName, flags);
    }

    public List<InstalledAppInfo> getInstalledApps(int flags) {
        return VCore.get().getInstalledApps(flags);
    }

    public void setAppCallback(AppCallback callback) {
        VCore.get().setAppCallback(callback);
    }

    public IAppManager getIAppMangerService() {
        return appManager;
    }
}
