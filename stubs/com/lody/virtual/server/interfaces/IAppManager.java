// Stand-in for the virtual app engine's app service (com.lody.virtual.server.interfaces.IAppManager),
// as VirtualCore.getIAppMangerService answers it. Written from how LoadingActivity calls it.
package com.lody.virtual.server.interfaces;

import android.os.RemoteException;

public interface IAppManager {
    boolean isRun64BitProcess(String packageName) throws RemoteException;
}
