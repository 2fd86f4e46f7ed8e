/*
 * Hook that WifiDialog runs on its positive button, after saving any entered password.
 */
package com.lge.cam.dialog;

public interface ConnectCallback {

	void onConnect();
}
