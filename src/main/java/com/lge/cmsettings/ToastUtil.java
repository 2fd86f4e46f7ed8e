/*
 * Shows one long toast at a time. The string form cancels any toast still held from an earlier
 * call before it creates and shows a new one, and the resource-ID form resolves the text and
 * delegates to it.
 */
package com.lge.cmsettings;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	private static final String TAG = Config.TAG;
	/**
	 * Static so that the next call can cancel this toast; it holds the toast shown last.
	 */
	private static Toast sToast = null;

	public static void toastMsg(Context context, int resourceID) {
		if (context != null) {
			toastMsg(context, context.getString(resourceID));
		}
	}

	public static void toastMsg(Context context, String message) {
		if (context == null || message == null || message.length() <= 0) {
			return;
		}

		if (sToast != null) {
			sToast.cancel();
			sToast = null;
		}

		sToast = Toast.makeText(context, message, Toast.LENGTH_LONG);

		if (sToast != null) {
			DebugLog.info(TAG, "Toast showed. Toast message : " + message);
			sToast.setText(message);
			sToast.show();
		}
	}
}
