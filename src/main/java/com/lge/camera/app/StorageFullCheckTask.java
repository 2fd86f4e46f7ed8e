/*
 * Shows dialog 20 when the module validates and storage is full, skipping it if another dialog is
 * already showing.
 */
package com.lge.camera.app;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class StorageFullCheckTask extends UiTask {
	@Override
	public void execute() {
		if (this.activity.checkModuleValidate(1)) {
			if (this.activity.isStorageFull()) {
				if (this.activity.mDialogManager != null && !this.activity.mDialogManager.isDialogShowing()) {
					this.activity.showDialog(20);
				}
			}
		}
	}

	@Override
	public void onRemove() {
		// Removing the task also drops any pending post of it from mGet's queue, so it cannot run
		// later.
		this.activity.mGet.removePostRunnable(this);
	}

	final OscCameraModule2 activity;

	StorageFullCheckTask(OscCameraModule2 activity, UiTaskHost uiTaskHost) {
		super(uiTaskHost);
		this.activity = activity;
	}
}
