/*
 * Runnable posted to the UI thread that shows the reset-done toast using the owning CommandTask's
 * context.
 */
package com.lge.cmsettings.sync;

import com.lge.cmsettings.StringIds;
import com.lge.cmsettings.Toasts;

class ResetDoneNotifier implements Runnable {
	final CommandTask task;

	ResetDoneNotifier(CommandTask task) {
		this.task = task; 
	}
	@Override
	public void run() {
		Toasts.showToast(task.context, StringIds.reset_done);
	}
}
