// Stand-in for the virtual app engine's runtime (com.lody.virtual.client.env.VirtualRuntime): hands
// on to com.fun.vbox.client.env.VirtualRuntime. Written from how LoadingActivity calls it.
package com.lody.virtual.client.env;

import android.os.Handler;

public class VirtualRuntime {
    public static Handler getUIHandler() {
        return com.fun.vbox.client.env.VirtualRuntime.getUIHandler();
    }
}
