// Stand-in for the virtual app engine's recents-label hook (com.fun.vbox.client.hook.delegate.
// TaskDescriptionDelegate), asked by guest processes, which don't exist here. Written from
// MyTaskDescriptionDelegate.
package com.fun.vbox.client.hook.delegate;

import android.app.ActivityManager;

public interface TaskDescriptionDelegate {
    ActivityManager.TaskDescription getTaskDescription(ActivityManager.TaskDescription taskDescription);
}
