/*
 * Clears GalleryUtils.flag on every message it receives, whatever its what code.
 */
package com.lge.gallery.util;

import android.os.Handler;
import android.os.Message;

final class FlagResetHandler extends Handler {
	@Override
	public void handleMessage(Message message) {
		GalleryUtils.flag = false;
	}

}
