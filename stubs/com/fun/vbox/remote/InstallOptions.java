// Stand-in for the virtual app engine's install options (com.fun.vbox.remote.InstallOptions).
// Written from how InstallHelper calls it; VCore.installPackageSync reads them.
package com.fun.vbox.remote;

public class InstallOptions {
    /** Keep the apk where it is (true) or copy it into the space (false). */
    public boolean useSourceLocationApk;
    /** Tell other components of the install; nothing listens here. */
    public boolean notifyOthers;
    public UpdateStrategy updateStrategy;

    public enum UpdateStrategy {
        /** An app already in the space is replaced only by a higher version. */
        COMPARE_VERSION
    }

    public static InstallOptions makeOptions(boolean useSourceLocationApk, boolean notifyOthers, UpdateStrategy updateStrategy) {
        InstallOptions options = new InstallOptions();
        options.useSourceLocationApk = useSourceLocationApk;
        options.notifyOthers = notifyOthers;
        options.updateStrategy = updateStrategy;
        return options;
    }
}
