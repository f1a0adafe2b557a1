// Stand-in for the virtual app engine's callback (com.fun.vbox.client.core.VirtualEngineCallback):
// told when an app's process has died (VCore.killAllApps reports the apps it stops). Written from
// how VirtualEngineDelegate extends its EmptyDelegate.
package com.fun.vbox.client.core;

public interface VirtualEngineCallback {

    void onProcessDied(String who, String processName);

    class EmptyDelegate implements VirtualEngineCallback {
        @Override
        public void onProcessDied(String who, String processName) {
        }
    }
}
