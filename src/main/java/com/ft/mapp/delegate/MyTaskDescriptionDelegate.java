/*
 * Adds a prefix to a task description's label that shows the virtual user as a 1-based number and
 * marks 64-bit runtimes.
 */
package com.ft.mapp.delegate;

import android.app.ActivityManager.TaskDescription;

import com.fun.vbox.client.env.VirtualRuntime;
import com.fun.vbox.client.hook.delegate.TaskDescriptionDelegate;
import com.fun.vbox.os.VUserManager;

public class MyTaskDescriptionDelegate implements TaskDescriptionDelegate {

	@Override
	public TaskDescription getTaskDescription(TaskDescription taskDescription) {
		if (taskDescription == null) {
			return null;
		}
		// Handles start at 0, so handle 0 gives the prefix "[F-1] " or "[F64-1] ".
		int userId = VUserManager.get().getUserHandle() + 1;
		String prefix = "[F-" + userId + "] ";
		if (VirtualRuntime.is64bit()) {
			prefix = "[F64-" + userId + "] ";
		}
		CharSequence name = (taskDescription.getLabel() != null) ? taskDescription.getLabel() : "";
		// A label that already has the prefix is returned as is, so the prefix never stacks. A
		// null label becomes just the prefix.
		if (!name.toString().startsWith(prefix)) {
			name = prefix + name;
			return new TaskDescription(name.toString(), taskDescription.getIcon(), taskDescription.getPrimaryColor());
		}
		return taskDescription;
	}
}
