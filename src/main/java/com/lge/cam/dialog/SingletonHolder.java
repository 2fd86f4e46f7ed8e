/*
 * Holds the one DialogManager, created when this class is first initialized.
 */
package com.lge.cam.dialog;

class SingletonHolder {

	static final DialogManager INSTANCE = new DialogManager();

	private SingletonHolder() {
		// intentionally empty
	}
}
