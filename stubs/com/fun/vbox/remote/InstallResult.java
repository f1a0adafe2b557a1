// Stand-in for the virtual app engine's install result (com.fun.vbox.remote.InstallResult), as
// InstallHelper reads it from VCore.installPackageSync.
package com.fun.vbox.remote;

public class InstallResult {
    public boolean isSuccess;
}
