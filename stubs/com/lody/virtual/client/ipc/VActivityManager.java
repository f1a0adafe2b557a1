// Stand-in for the virtual app engine's activity manager (com.lody.virtual.client.ipc.VActivityManager):
// hands on to com.fun.vbox.client.core.VCore. Written from how LoadingActivity calls it.
package com.lody.virtual.client.ipc;

import android.content.Intent;

import com.fun.vbox.client.core.VCore;

public class VActivityManager {
    private static final VActivityManager sInstance = new VActivityManager();

    public static VActivityManager get() {
        return sInstance;
    }

    public boolean isAppRunning(String packageName, int userId, boolean foreground) {
        return VCore.get().isAppRunning(packageName, userId, foreground);
    }

    public boolean startActivity(Intent intent, int userId) {
        return VCore.get().startActivity(intent, userId);
    }
}
