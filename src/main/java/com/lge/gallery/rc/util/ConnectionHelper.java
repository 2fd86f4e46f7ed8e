/*
 * Launches an external connection screen for a result and turns its reply into a success, failure
 * or cancel callback. It also offers a retry dialog for failed connections. connect starts the
 * activity under REQUEST_CONNECT_BY_BUILTIN_GALLERY. The hosting fragment must pass its
 * onActivityResult arguments to onConnectionResult, which ignores every other request code.
 */
package com.lge.gallery.rc.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;

import com.lge.gallery.custom.CustomConfig;
import com.lge.gallery.rc.R;
import com.lge.gallery.util.GalleryUtils;

public class ConnectionHelper {
    private static final String TAG = "ConnectionHelper";

    public static final int REQUEST_CONNECT_BY_BUILTIN_GALLERY = 11;
    /**
     * Value of the reply's "resultCode" extra that means success; a missing extra reads as 0 and
     * counts as a failure.
     */
    private static final int RESULT_CONNECTION_SUCCESS = 1;

    /**
     * Returns true only when the launch did not throw. A null fragment or no matching activity
     * gives false, and then nothing ever reaches onConnectionResult.
     */
    public static boolean connect(Fragment fragment) {
        boolean success = false;
        if (fragment != null) {
            Intent intent = new Intent("com.lge.sc.CONNECT_BY_OTHERS");
            String packageName = fragment.getContext().getPackageName();
            // Outside the gallery packages, target the connecting activity of this package directly.
            if (!packageName.startsWith("com.lge.gallery.")) {
                intent.setClassName(packageName, "com.lge.cam.connection.ConnectingActivity");
            }
            intent.putExtra("manager.caller", "caller.my.gallery");

            try {
                fragment.startActivityForResult(intent, REQUEST_CONNECT_BY_BUILTIN_GALLERY);
                success = true;
            } catch (ActivityNotFoundException e) {
                Log.w(TAG, "fail to connect", e);
            }
        }

        return success;
    }

    public static void onConnectionResult(int requestCode, int resultCode, Intent data,
            OnConnectionListener connectionListener) {
        if (requestCode != REQUEST_CONNECT_BY_BUILTIN_GALLERY) {
            return;
        }
        // RESULT_OK with the success extra calls onConnectionSuccess. RESULT_OK with no data, or
        // with any other extra value, calls onConnectionFailed. Every other result code, such as
        // RESULT_CANCELED, calls onConnectionCancelled. A null listener turns each case into a
        // no-op.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && (data.getIntExtra("resultCode", 0) == RESULT_CONNECTION_SUCCESS)) {
                if (connectionListener != null) {
                    connectionListener.onConnectionSuccess();
                }
            } else {
                if (connectionListener != null) {
                    connectionListener.onConnectionFailed();
                }
            }
        } else {
            if (connectionListener != null) {
                connectionListener.onConnectionCancelled();
            }
        }
    }

    /**
     * The fragment must have a context, which builds the dialog. Back can't dismiss the dialog;
     * only its two buttons close it.
     */
    public static void showErrorMessage(final Fragment fragment) {
        Context context = fragment.getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle(R.string.connection_unavailable_title);
        builder.setMessage(getErrorDescription(context));

        builder.setPositiveButton(R.string.sp_retry_NORMAL, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Retry starts a new connection only when
                // GalleryUtils.isConnectedToSphericalCamera reports false; otherwise the button
                // just closes the dialog. The return value of connect is not checked.
                if (!GalleryUtils.isConnectedToSphericalCamera(context)) {
                    connect(fragment);
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private static Spanned getErrorDescription(Context context) {
        // The configured name fills both placeholders of the description, and fromHtml lets the
        // string resource carry markup.
        String deviceName = CustomConfig.getConfiguration().getString(context, 2);
        return Html.fromHtml(context.getString(R.string.connection_failed_description,
                deviceName, deviceName));
    }

    public interface OnConnectionListener {
        void onConnectionSuccess();

        void onConnectionFailed();

        void onConnectionCancelled();
    }
}
