/*
 * Shows one long toast at a time. A new message cancels the toast still held in the static field,
 * which all callers share, before showing its own. A null context or a null or empty message does
 * nothing, and the resource overload resolves its text before delegating.
 */
package com.lge.cmsettings;

import android.content.Context;
import android.widget.Toast;

public class Toasts {
    private static final String TAG = Constants.TAG;

    private static Toast toast = null;

    public static void showToast(Context context, int resId) {
        if (context != null) {
            String message = context.getString(resId);
            Toasts.showToast(context, message);
        }
    }

    public static void showToast(Context context, String message) {
        if (context != null && message != null && message.length() > 0) {
            // Cancelling first stops toasts from queuing up one after another when messages arrive
            // quickly.
            if (toast != null) {
                toast.cancel();
                toast = null;
            }

            toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            if (toast != null) {
                DebugLog.info(TAG, "Toast showed. Toast message : " + message);
                toast.setText(message);
                toast.show();
            }
        }
    }
}
