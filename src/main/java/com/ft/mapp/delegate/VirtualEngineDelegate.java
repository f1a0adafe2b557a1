/*
 * Engine callback that runs the default handling first and then kills every virtual app when one
 * specific hard-coded process dies.
 */
package com.ft.mapp.delegate;

import com.fun.vbox.client.core.VCore;
import com.fun.vbox.client.core.VirtualEngineCallback;

public class VirtualEngineDelegate extends VirtualEngineCallback.EmptyDelegate {

	private static final String TAG = VirtualEngineDelegate.class.getSimpleName();

	@Override
	public void onProcessDied(String who, String processName) {
		super.onProcessDied(who, processName);
		// Only an exact match on this process name triggers the kill. A null name fails the match.
		if ("com.tencent.mm:appbrand1".equals(processName)) {
			VCore.get().killAllApps();
		}
	}
}
