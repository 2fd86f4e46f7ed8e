/*
 * Forwards every telephony call state change to the camera activity, passing only the state and
 * dropping the phone number.
 */
package com.lge.camera.app;

import android.telephony.PhoneStateListener;

class PhoneCallStateListener extends PhoneStateListener {
	@Override
	public void onCallStateChanged(int state, String phoneNumber) {
		activity.handleCallStateChanged(state);
	}

	final BaseCameraActivity2 activity;

	PhoneCallStateListener(BaseCameraActivity2 activity) {
		this.activity = activity;
	}
}
