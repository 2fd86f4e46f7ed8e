/*
 * Checks the storage reported by the given parameters and, on the UI task host, updates the
 * module's storage flag, notices and capture controls. A value other than internal or external
 * counts as no storage: a removal toast may show and mStorageExist is cleared. Otherwise a
 * storage-full dialog shows once and mStorageExist is set.
 */
package com.lge.camera.app;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;
import com.lge.camera.params.CameraParameters;
import com.lge.camera.res.StringIds;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.LayoutUtil;
import com.lge.camera.util.SessionToastUtil;

class StorageCheckTask extends UiTask {
	@Override
	public void execute() {
		CameraParameters storage = this.storage;
		if (!"internal".equals(storage.getStorage()) && !"external".equals(storage.getStorage())) {
			// The toast shows if removal was not yet flagged or if storage existed before, so a
			// fresh removal is announced again after storage has come back.
			if (!SessionToastUtil.isStorageRemovedNotified() || this.activity.mStorageExist) {
				SessionToastUtil.setStorageRemovedNotified(true);
				if (this.activity.mToastManager != null) {
					OscCameraModule2 oscCameraModule2 = this.activity;
					oscCameraModule2.mToastManager.showToast(String.format(oscCameraModule2.getActivity().getString(StringIds.osc_sd_card_removed_msg), new Object[]{this.activity.getActivity().getString(LayoutUtil.getStorageLabelResId(this.activity.mGet.getAppContext()))}));
				}
			}
			this.activity.mStorageExist = false;
		} else {
			if (!SessionToastUtil.isStorageFullNotified()) {
				SessionToastUtil.setStorageFullNotified(true);
				this.activity.showStorageFullDialog();
			}
			this.activity.mStorageExist = true;
		}
		CameraLog.debug("OscCameraApp", "checkStorage mStorageExist :: " + this.activity.mStorageExist);
		// Controls change only when both managers exist. While shooting or interval shooting they
		// are left alone unless storage is gone, so a removal still disables them.
		if (!(this.activity.mCaptureButtonManager == null || this.activity.mReviewThumbnailManager == null)) {
			if (!this.activity.mIsShooting || !this.activity.mStorageExist) {
				this.activity.mCaptureButtonManager.setButtonEnabled(this.activity.mStorageExist, 3);
				this.activity.mReviewThumbnailManager.setThumbnailEnabled(this.activity.mStorageExist);
			}
			if (!this.activity.mIsIntervalShotStarted || !this.activity.mStorageExist) {
				this.activity.mCaptureButtonManager.setButtonEnabled(this.activity.mStorageExist, 4);
			}
		}
	}

	final OscCameraModule2 activity;
	final CameraParameters storage;

	StorageCheckTask(OscCameraModule2 activity, UiTaskHost uiTaskHost, CameraParameters storage) {
		super(uiTaskHost);
		this.activity = activity;
		this.storage = storage;
	}
}
