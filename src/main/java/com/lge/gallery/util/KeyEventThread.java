/*
 * Injects a key down/up pair for keyCode through GalleryUtils.keyInjector. A SecurityException is
 * logged at debug level and any other Throwable as a warning, so neither escapes run.
 */
package com.lge.gallery.util;

import android.util.Log;

final class KeyEventThread extends Thread {

	KeyEventThread(int keyCode) {
		this.keyCode = keyCode;
	}

	@Override
	public void run() {
		try {
			GalleryUtils.keyInjector.sendKeyDownUpSync(keyCode);
		} catch (SecurityException e) {
			Log.d("GalleryUtils", "fail to call sendKeyDownUpSync(" + keyCode
					+ ") : " + e);
		} catch (Throwable e) {
			Log.w("GalleryUtils", "fail to call sendKeyDownUpSync(" + keyCode
					+ ") : " + e);
		}
	}

	final int keyCode;
}
