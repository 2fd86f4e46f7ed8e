/*
 * Runnable posted to the UI thread that shows the erased toast using the owning CommandTask's
 * context.
 */
package com.lge.cmsettings.sync;

import com.lge.cmsettings.StringIds;
import com.lge.cmsettings.Toasts;

class ErasedNotifier implements Runnable {
	final CommandTask task;

	ErasedNotifier(CommandTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		Toasts.showToast(task.context, StringIds.erased);
	}
}
