// Stand-in for the virtual app engine's package manager (com.lody.virtual.client.ipc.VPackageManager):
// hands on to com.fun.vbox.client.core.VCore. Written from how LoadingActivity calls it.
package com.lody.virtual.client.ipc;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.fun.vbox.client.core.VCore;

import java.util.List;

public class VPackageManager {
    private static final VPackageManager sInstance = new VPackageManager();

    public static VPackageManager get() {
        return sInstance;
    }

    public List<ResolveInfo> queryIntentActivities(Intent intent, String resolvedType, int flags, int userId) {
        return VCore.get().queryIntentActivities(intent, resolvedType, flags, userId);
    }
}
