// Stand-in for the virtual app engine's runtime facts (com.fun.vbox.client.env.VirtualRuntime;
// com.lody.virtual.client.env.VirtualRuntime hands on to it). Written from how
// MyTaskDescriptionDelegate and LoadingActivity call it.
package com.fun.vbox.client.env;

import android.os.Handler;
import android.os.Looper;

public class VirtualRuntime {
    /** Whether this process runs 64-bit code, from the VM's architecture name. */
    public static boolean is64bit() {
        return System.getProperty("os.arch", "").contains("64");
    }

    public static Handler getUIHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
