// Stand-in for the virtual app engine's user manager (com.fun.vbox.os.VUserManager). VCore installs
// every app for user 0, the space's only user, so that is the user of this process. Written from
// how MyTaskDescriptionDelegate calls it.
package com.fun.vbox.os;

public class VUserManager {
    private static final VUserManager sInstance = new VUserManager();

    public static VUserManager get() {
        return sInstance;
    }

    public int getUserHandle() {
        return 0;
    }
}
