/*
 * Shows a dimmed screen saying the device is disconnected, with a reconnect button that starts an
 * external connect activity for a result. Whenever the screen resumes while WifiHelper reports a
 * connected SSID, it finishes with RESULT_OK. Otherwise the button is shown again, and if the
 * screen was launched with the request-connecting action, the button is clicked once
 * automatically. onResume registers ConnectedReceiver and sends message 0 to the handler, and
 * onPause undoes both.
 */
package com.lge.cmsettings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lge.cmsettings.connection.WifiConnectionState;
import com.lge.cmsettings.connection.WifiHelper;

public class DisconnectedActivity extends Activity implements View.OnClickListener {
    private final String TAG = "CMSettings";
    private Context context = null;
    WifiHelper connectionController = null;
    private TextView messageView = null;
    private Button reconnectButton = null;
    
    /**
     * This is set in onCreate and cleared in onResume just before the automatic click, so the
     * automatic reconnect happens only once.
     */
    private boolean directTry = false;
    
    private ConnectedReceiver receiver = null;
    private Handler handler = new DisconnectHandler(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.debug(this.TAG, "");
        // A connected SSID finishes the screen whatever the result code is. Otherwise only
        // Config.SUCCESS finishes it, and each failure is just logged. After a failure, onResume
        // shows the button again.
        if (Constants.REQUEST_CONNECT_BY_OTHERS == requestCode) {
            DebugLog.debug("CMSettings", "resultCode : " + resultCode);
            if (WifiConnectionState.isConnected(this.connectionController.getConnectedSsid())) {
                setResult(RESULT_OK);
                finish();
            } else {
                switch (resultCode) {
                    case Config.NONE:
                        DebugLog.warn(this.TAG, "connection fail, REASON NONE.");
                        break;
                    case Config.SUCCESS:
                        DebugLog.warn(this.TAG, "connection success, finish activity.");
                        setResult(RESULT_OK);
                        finish();
                        break;
                    case Config.FAIL_GATT_CONNECTION:
                        DebugLog.warn(this.TAG, "connection fail, REASON FAIL_GATT_CONNECTION.");
                        break;
                    case Config.FAIL_WIFI_CONNECTION:
                        DebugLog.warn(this.TAG, "connection fail, REASON FAIL_WIFI_CONNECTION.");
                        break;
                    case Config.INCORRECT_PASSPHRASE:
                        DebugLog.warn(this.TAG, "connection fail, REASON INCORRECT_PASSPHRASE.");
                        break;
                    default:
                        DebugLog.warn(this.TAG, "connection fail, unknown case, code : " + resultCode);
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view != null && view.getId() == ViewIdResources.reconnect_button) {
            DebugLog.info(this.TAG, "reconnect button pressed.");
            WifiConfiguration connectedAp = WifiConnectionState.getConnectedWifi();
            String ssid = this.connectionController.getConnectedSsid();
            // With no connected network or no known SSID there is nothing to compare, so the
            // external connection is started. The button stays hidden until onResume shows it.
            if (connectedAp == null || ssid == null) {
                startConnectionByOthers();
                if (this.reconnectButton != null) {
                    this.reconnectButton.setVisibility(View.INVISIBLE);
                }
            } else if (connectedAp.SSID.equals(ssid)) {
                DebugLog.debug(this.TAG, "already connected.");
                setResult(RESULT_OK);
                finish();
            } else {
                startConnectionByOthers();
                if (this.reconnectButton != null) {
                    this.reconnectButton.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private void startConnectionByOthers() {
        DebugLog.debug(this.TAG, "");
        // The intent names its target package and carries a caller extra. If starting it fails,
        // the error is only logged and no result will arrive.
        Intent intent = new Intent("com.lge.sc.CONNECT_BY_OTHERS");
        intent.putExtra("manager.caller", "caller.my.settings");
        intent.setPackage("com.lge.sc");
        try {
            startActivityForResult(intent, Constants.REQUEST_CONNECT_BY_OTHERS);
        } catch (ActivityNotFoundException e) {
            DebugLog.error(this.TAG, e.toString());
        }  catch (Exception e) {
            DebugLog.error(this.TAG, e.toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.debug(this.TAG, "");
        super.onCreate(savedInstanceState);
        // A new LayoutParams replaces the window's attributes and dims what lies behind the window
        // by 0.6.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.6f;
        getWindow().setAttributes(params);
        setContentView(LayoutRes.disconnect_activity);
        this.context = this;
        this.connectionController = new WifiHelper(this.context);
        this.messageView = (TextView) findViewById(ViewIdResources.disconnected_from_device);
        this.messageView.setText(String.format(this.context.getString(StringIds.disconnected_from_device),
                new Object[]{this.context.getString(StringIds.sp_360_cam)}));
        this.reconnectButton = (Button) findViewById(ViewIdResources.reconnect_button);
        this.reconnectButton.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent != null && "com.lge.cmsettings.intent.action.REQUEST_CONNECTING".equals(intent.getAction())) {
            this.directTry = true;
            DebugLog.debug(this.TAG, "mDirectTry set true");
        }
        // The receiver is only built here; registering it is left to onResume.
        this.receiver = new ConnectedReceiver(this, this);
    }

    @Override
    protected void onDestroy() {
        DebugLog.debug(this.TAG, "");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        DebugLog.debug(this.TAG, "");
        super.onPause();
        if (this.handler.hasMessages(0)) {
            this.handler.removeMessages(0);
        }
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered.
        // That happens when onResume finished early on an existing connection, and the exception
        // is logged and ignored.
        try {
            unregisterReceiver(this.receiver);
        } catch (IllegalArgumentException e) {
            DebugLog.warn(this.TAG, e.getMessage());
        } catch (NullPointerException e) {
            DebugLog.warn(this.TAG, e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        DebugLog.debug(this.TAG, "");
        super.onResume();
        // When already connected, this finishes before the button is shown or the receiver is
        // registered.
        if (WifiConnectionState.isConnected(this.connectionController.getConnectedSsid())) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        if (this.reconnectButton != null) {
            this.reconnectButton.setVisibility(View.VISIBLE);
            if (this.directTry) {
                DebugLog.debug(this.TAG, "mDirectTry is true. performClick call.");
                this.directTry = false;
                this.reconnectButton.performClick();
            }
        }
        registerReceiver(this.receiver, new IntentFilter("com.lge.cmsettings.intent.action.connected"));
        this.handler.sendEmptyMessage(0);
    }
}
