package com.lge.camera.manual;

/**
 * The reset button: with ISO or shutter speed manual, all goes back to auto (AE unlock, "1");
 * otherwise the auto exposure is locked at the values it has reached (AE lock, "0").
 */
class ResetRunnable implements Runnable {
	final ResetClickListener owner;
	ResetRunnable(ResetClickListener listener){
		owner = listener;
	}
	@Override
	public void run() {
		owner.owner.optimizing = true;
		if (owner.owner.isManualActive()) {
			owner.owner.resetEvManual(true);
			owner.owner.updateLockIcon(true);
		} else {
			owner.owner.resetManualToAuto();
		}
		owner.owner.initValueLabels();
		owner.owner.optimizing = false;
	}
}
