// Stand-in for the virtual app engine's app-start callback (com.lody.virtual.client.core.AppCallback):
// VCore calls it, on the main thread, when it starts an app of the space. Written from LoadingActivity.
package com.lody.virtual.client.core;

import android.app.Application;
import android.content.Context;

public interface AppCallback {
    void beforeStartApplication(String packageName, String processName, Context context);

    void beforeApplicationCreate(String packageName, String processName, Application application);

    void afterApplicationCreate(String packageName, String processName, Application application);
}
