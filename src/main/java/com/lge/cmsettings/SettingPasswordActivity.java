/*
 * Shows a dimmed progress screen while a Wi-Fi password change runs, and waits for a broadcast to
 * end it. The receiver is registered in onCreate and unregistered in onDestroy, so a result that
 * arrives while the screen is paused still closes it. PasswordResultReceiver then calls
 * finishSuccess, finishChangeFailed, finishUpdateFailed or plain finish. Because back is
 * swallowed, those broadcasts are the only way out.
 */
package com.lge.cmsettings;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

public class SettingPasswordActivity extends Activity {
    private final String TAG = "CMSettings";

    private Context activityContext = null;

    private IntentFilter filter = null;

    private BroadcastReceiver receiver = new PasswordResultReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.debug(TAG, "");

        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // The dim level runs from 0 (no dimming) to 1 (black), so 0.6 darkens what lies behind the
        // screen noticeably.
        params.dimAmount = 0.6f;
        getWindow().setAttributes(params);
        setContentView(LayoutRes.change_password_progress);

        activityContext = this;

        filter = new IntentFilter();
        filter.addAction(Constants.ACTION_WIFI_PASSWORD_CHANGE_FAILED);
        filter.addAction(Constants.ACTION_WIFI_PASSWORD_UPDATE_FAILED);
        filter.addAction(Constants.ACTION_CONNECTED);
        filter.addAction(Constants.ACTION_HIDE_CHANGE_PROGRESS);

        registerReceiver(receiver, filter);
    }

    @Override
    protected void onPause() {
        DebugLog.debug(TAG, "");
        super.onPause();
    }

    @Override
    protected void onResume() {
        DebugLog.debug(TAG, "");
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        DebugLog.debug(TAG, "");

        super.onDestroy();

        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is logged and ignored here.
        if (receiver != null) {
            try {
                unregisterReceiver(receiver);
            } catch (IllegalArgumentException ex) {
                DebugLog.warn(TAG, ex.getMessage());
            } catch (NullPointerException ex) {
                DebugLog.warn(TAG, ex.getMessage());
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = false;

        // Swallowing back keeps the user from leaving before a result broadcast arrives. All other
        // keys are passed on as usual.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            DebugLog.warn(TAG, "block back key on change password progress activity.");
            handled = true;
        } else {
            handled = super.dispatchKeyEvent(event);
        }

        return handled;
    }

    final void finishSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Codes 30 and 31 let the starter tell the two failure kinds apart from success.
     */
    final void finishChangeFailed() {
        setResult(Constants.RESULT_CHANGE_FAILED);
        finish();
    }

    final void finishUpdateFailed() {
        setResult(Constants.RESULT_UPDATE_FAILED);
        finish();
    }
}
