/*
 * Static helpers that manage the link to an external camera over Wi-Fi. startConnection launches a
 * connecting activity for result, and the host fragment's activity result is then handed to
 * onActivityResult, which turns it into one ConnectionCallback event. isConnectedToCamera decides
 * from the current Wi-Fi network name, and the failure dialog's Retry button uses it to decide
 * whether to start the connection again. setAutoDisconnect only sends a broadcast and keeps no
 * state.
 */
package com.lge.gallery.rc.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;

import com.lge.gallery.flavor.GalleryFlavor;
import com.lge.gallery.resources.Strings;
import com.lge.gallery.rc.ui.ui2d.AlertDialogBuilder;

public class ConnectionHelper {
    /**
     * Request code passed by startConnection; onActivityResult ignores results carrying any other
     * code.
     */
    public static final int CONNECTION_REQUEST_CODE = 11;
    private static final int CONNECTED_RESULT_CODE = 1;

    private static final String TAG = "ConnectionHelper";

    /**
     * A null callback is skipped without error. RESULT_OK whose data holds the extra "resultCode"
     * equal to CONNECTED_RESULT_CODE means success. RESULT_OK with null data or any other extra
     * value means failure. Every other result code, RESULT_CANCELED included, means cancel.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data,
                                        ConnectionCallback callback) {
        if (requestCode == CONNECTION_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getIntExtra("resultCode", 0) == CONNECTED_RESULT_CODE) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            } else {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        }
    }

    public static void setAutoDisconnect(Context context, boolean enable) {
        if (context != null) {
            Log.i(TAG, "setAutoDisconnect, enable:" + enable);

            // The broadcast is sent without checking for a receiver, and "caller" names the
            // gallery as the sender.
            Intent i = new Intent("com.lge.cam.connection.AutoDisconnectNetwork");
            i.putExtra("caller", "Gallery");
            i.putExtra("enable", enable);
            context.sendBroadcast(i);
        }
    }

    public static boolean isConnectedToCamera(Context context) {
        boolean isConnected = false;

        if (context == null) {
            return false;
        }

        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        if (wifiMgr.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            String name = wifiInfo.getSSID();

            if (name != null && !name.isEmpty()) {
                // getSSID returns the name wrapped in double quotes when it decodes as text, so
                // the quotes are stripped before matching. Example: with model name X, the SSID
                // "\"X-01.OSC\"" becomes X-01.OSC and matches both the prefix and the ".OSC"
                // suffix.
                name = name.replace("\"", "");
                if (name.startsWith(GalleryFlavor.getInstance().getModelName()) && name.endsWith(".OSC")) {
                    isConnected = true;
                }
            }
        }

        return isConnected;
    }

    public static boolean startConnection(Fragment fragment) {
        boolean startSuccess = false;

        if (fragment != null) {
            Intent i = new Intent("com.lge.sc.CONNECT_BY_OTHERS");
            Context context = fragment.getContext();
            String currentPackage = context.getPackageName();
            // When the package name starts with the prefix tested here, the intent stays implicit
            // and is resolved by its action. Any other package targets the connecting activity
            // inside its own package explicitly.
            if (!currentPackage.startsWith("com.lge.gallery.")) {
                i.setClassName(context.getPackageName(), "com.lge.cam.connection.ConnectingActivity");
            }
            i.putExtra("manager.caller", "caller.my.gallery");
            try {
                // True only means an activity was found and started; the real connection outcome
                // arrives later through onActivityResult.
                fragment.startActivityForResult(i, CONNECTION_REQUEST_CODE);
                startSuccess = true;
            } catch (ActivityNotFoundException e) {
                Log.w(TAG, "fail to connect", e);
            }
        }

        return startSuccess;
    }

    /**
     * The same display name fills both placeholders of the resource, and Html.fromHtml renders the
     * markup in that string. The single-argument fromHtml is what the deprecation suppression
     * covers.
     */
    @SuppressWarnings("deprecation")
    private static Spanned buildFailureMessage(Context context) {
        String name = GalleryFlavor.getInstance().getMessage(context, 2);
        return Html.fromHtml(context.getString(Strings.connection_failed_description, name, name));
    }

    /**
     * The fragment must be non-null because its context is read at once. The dialog cannot be
     * closed by back or by an outside touch. Retry goes through RetryClickListener, while Cancel
     * has no listener and only closes the dialog.
     */
    public static void showConnectionFailedDialog(Fragment fragment) {
        Context context = fragment.getContext();

        AlertDialog.Builder builder = new AlertDialogBuilder(context);

        builder.setCancelable(false);
        builder.setTitle(Strings.connection_unavailable_title);
        builder.setMessage(buildFailureMessage(context));
        builder.setPositiveButton(Strings.sp_retry_NORMAL, new RetryClickListener(context, fragment));
        builder.setNegativeButton(Strings.cancel, null);

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
