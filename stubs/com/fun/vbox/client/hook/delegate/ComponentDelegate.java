// Stand-in for the virtual app engine's component hooks (com.fun.vbox.client.hook.delegate.
// ComponentDelegate). VCore calls the application hooks when it starts an app of the space; the
// activity hooks belong to guest processes, which don't exist here. Written from MyComponentDelegate.
package com.fun.vbox.client.hook.delegate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public interface ComponentDelegate {
    void beforeActivityCreate(Activity activity);

    void afterActivityCreate(Activity activity);

    void beforeActivityResume(Activity activity);

    void afterActivityResume(Activity activity);

    void beforeActivityPause(Activity activity);

    void afterActivityPause(Activity activity);

    void beforeActivityDestroy(Activity activity);

    void afterActivityDestroy(Activity activity);

    void beforeApplicationCreate(String packageName, String processName, Application application);

    void afterApplicationCreate(String packageName, String processName, Application application);

    void beforeStartApplication(String packageName, String processName, Context context);

    Bundle invokeFromAnyWhere(Bundle bundle);
}
