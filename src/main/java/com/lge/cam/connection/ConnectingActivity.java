/*
 * Runs one connection attempt to the camera and returns its outcome as the activity result.
 * onCreate registers ActivityListener and reads the target device from saved prefs or the intent
 * extras. Each onStart then walks a chain of prerequisites (Bluetooth on, location permission,
 * Wi-Fi AP off) before picking a connect path, and the user dialogs re-enter that chain from their
 * result callbacks. Progress arrives through ActivityListener and connectRunnable on the
 * main-thread handler. onConnectForResult ends the flow by packing resultCode and
 * requestFunctionCode into the result and finishing.
 */
package com.lge.cam.connection;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.TextView;

import com.lge.cam.R;
import com.lge.cam.constants.Constants;
import com.lge.cam.fota.AppLogger;
import com.lge.cam.fota.CameraPrefs;
import com.lge.cam.fota.PermissionHelper;
import com.lge.cam.policy.AppDevicePolicy;
import com.lge.cam.session.AdvInfo;
import com.lge.cam.session.CallerRegistry;
import com.lge.octopus.Listeners;
import com.lge.octopus.OctopusManager;
import com.lge.octopus.policy.Policies;

public class ConnectingActivity extends Activity {
    static final String TAG = ConnectingActivity.class.getSimpleName();
    public static final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 100;

    /**
     * Built on the thread that constructs the activity, so connectRunnable posted from listener
     * callbacks runs on that thread's looper.
     */
    Handler handler = new Handler();
    Listeners.SoftAP softApListener = new ActivityListener(this);
    Runnable connectRunnable = new FactoryConnectRunnable(this);

    /**
     * Null on a device without Bluetooth, which checkBluetoothEnabled treats as a stop.
     */
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Target device, read by every connect path, so it must be set in onCreate before onStart runs
     * the prerequisite chain.
     */
    private AdvInfo connectInfo;
    /**
     * Copied from the intent, -1 when absent, and echoed back in every result.
     */
    private int requestFunctionCode;
    private String passphrase;

    final void setStatusText(String text) {
        TextView textView = (TextView) findViewById(R.id.connecting_text_view_id);
        textView.setText(text);
    }

    private void connectWithoutGatt2(String factoryMAC) {
        AppLogger.error(TAG, "$$$$$$$ connectWithoutGatt()");
        // Stores the argument in the passphrase field before connecting; connectDirectly passes
        // null here.
        passphrase = factoryMAC;
        connectToDevice(passphrase);
    }

    /**
     * True only when both the action and the manager.caller extra match; then onCreate initializes
     * OctopusManager itself and starts ConnectMonitorService.
     */
    private boolean isConnectByOthers() {
        String action = getIntent().getAction();
        String caller = getIntent().getStringExtra("manager.caller");
        return ("com.lge.sc.CONNECT_BY_OTHERS".equals(action) && "caller.camera".equals(caller));
    }

    private void setWindowFlags() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
    }

    /**
     * Targets the AP name from getDeviceName, so connectInfo must already be set; a null
     * passphrase is passed through unchanged.
     */
    final void connectToDevice(String passphrase) {
        setStatusText(getString(R.string.sc_preparing_to_connect));
        OctopusManager.get().connect(getDeviceName(), passphrase);
    }

    /**
     * Registered callers reuse the last saved AdvInfo; other callers must supply the device in the
     * intent extras.
     */
    private void initConnectInfo() {
        if (isCallerSupported()) {
            connectInfo = CameraPrefs.getInstance().getConnectedAdv();
        } else {
            Bundle bundle = getIntent().getExtras();
            if (bundle == null) {
                AppLogger.error(TAG, "ERROR: adv is null  >>> Fix me!!!");
                finish();
            }
            connectInfo = new AdvInfo(bundle);
        }

        // Runs after connectInfo is assigned because applyRequestCode saves it for phone-camera
        // requests.
        applyRequestCode();
    }

    private boolean isCallerSupported() {
        String caller = getIntent().getStringExtra("manager.caller");
        return CallerRegistry.MY_CALLER_LIST.contains(caller);
    }

    private void applyRequestCode() {
        requestFunctionCode = getIntent().getIntExtra("requestFunctionCode", -1);
        // 4: connect request coming from the phone camera
        if (requestFunctionCode == Constants.REQUEST_CONNECT_BY_PHONE_CAMERA && connectInfo != null) {
            CameraPrefs.getInstance().saveConnectedAdv(connectInfo);
        }
    }

    /**
     * Takes the first matching path. A passphrase extra wins. Otherwise a nonzero wifiState
     * connects at once with a null passphrase: phone-camera requests go through
     * connectWithoutGatt2, and others go through connectToDevice. With no extra and wifiState 0,
     * it asks the camera to enable its AP and waits for ActivityListener to post connectRunnable.
     */
    private void connectDirectly() {
        String passphrase = getIntent().getStringExtra("passphrase");
        if (passphrase != null) {
            AppLogger.error(TAG, "Direct connect : by new passphrase");
            connectToDevice(passphrase);
        } else if (requestFunctionCode == Constants.REQUEST_CONNECT_BY_PHONE_CAMERA && connectInfo.wifiState != 0) {
            AppLogger.error(TAG, "Direct connect : REQUEST_CONNECT_BY_PHONE_CAMERA :: wifi is on");
            connectWithoutGatt2(null);
        } else if (requestFunctionCode != Constants.REQUEST_CONNECT_BY_PHONE_CAMERA && connectInfo.wifiState != 0) {
            AppLogger.error(TAG, "Direct connect : by wifiState is " + connectInfo.wifiState);
            connectToDevice(null);
        } else {
            // Normal connect.
            AppLogger.error(TAG, "Normal connect");
            enableFriendWifi();
        }
    }

    private void enableFriendWifi() {
        OctopusManager.get().enableFriendWifiAP(connectInfo.bleAddress);
    }

    /**
     * Each check returns true once it has handed control elsewhere (a dialog, a permission
     * request, a finished result, or no Bluetooth), and the chain stops there; connectDirectly
     * runs only when all three return false.
     */
    private void checkPrerequisites() {
        if (!checkBluetoothEnabled())
            if (!checkLocationPermission())
                if (!connectIfWifiApEnabled())
                    connectDirectly();
    }

    /**
     * Returns true while the enable dialog is open, whose answer re-enters checkPrerequisites
     * through onActivityResult, and also when Bluetooth is absent, which leaves the activity on
     * screen without connecting.
     */
    private boolean checkBluetoothEnabled() {
        boolean waiting = false;
        if (bluetoothAdapter != null) {
            if (!bluetoothAdapter.isEnabled()) {
                // Ask the user to turn on Bluetooth.
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), Constants.REQUEST_ENABLE_BT_BY_ME);
                waiting = true;
            }
        } else {
            AppLogger.error(TAG, "ERROR : Bluetooth is not supported");
            // Without Bluetooth the connection flow stops here.
            waiting = true;
        }
        return waiting;
    }

    /**
     * The answer arrives in onRequestPermissionsResult, which continues from the Wi-Fi AP check
     * without rechecking Bluetooth.
     */
    @SuppressLint("NewApi")
    private boolean checkLocationPermission() {
        boolean waiting = false;
        if (!PermissionHelper.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            AppLogger.error(TAG, "Permission is not granted... request!!!");

            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);

            waiting = true;
        }

        return waiting;
    }

    /**
     * When OctopusManager reports the Wi-Fi AP enabled, this finishes at once with HOTSPOT_ON and
     * returns true, so no connect is attempted.
     */
    private boolean connectIfWifiApEnabled() {
        if (OctopusManager.get().isEnabledWifiAP()) {
            onConnectForResult(Constants.Result.HOTSPOT_ON);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called by FactoryConnectRunnable; returns null outside factory mode, so the connect then
     * gets no passphrase.
     */
    final String getFactoryPassphrase() {
        AppLogger.info(TAG, "isFactoryMode = " + connectInfo.cameraFactoryMode);
        return connectInfo.cameraFactoryMode ? buildDefaultPassphrase() : null;
    }

    /**
     * For example, serial "1234" gives "001234".
     */
    private String buildDefaultPassphrase() {
        return "00" + connectInfo.deviceSerial;
    }

    /**
     * devName is the model part and deviceSerial the device part, e.g. devName "Cam A", serial
     * "77", OSC false gives "CamA_77".
     */
    private String getDeviceName() {
        // cameraProtocolOsc arrives as protocolOsc, which decides the ".OSC" suffix.
        return Policies.getAnyPolicy(this, AppDevicePolicy.class).buildApName(connectInfo.cameraProtocolOsc, connectInfo.devName, connectInfo.deviceSerial);
    }

    final void notifyManagerStarted() {
        // Announce that the manager activity has started.
        Intent intent = new Intent("com.lge.sc.adsuclient.STARTED_MANAGER_ACTIVITY");
        sendBroadcast(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the low 16 bits are compared, e.g. 0x10002 is read as 2; the unmasked requestCode
        // still goes to super.
        int code = requestCode & 0xffff;
        AppLogger.error(TAG, "onActivityResult = " + code);
        super.onActivityResult(requestCode, resultCode, data);
        switch (code) {
            case Constants.REQUEST_ENABLE_BT_BY_ME:
                if (resultCode == RESULT_OK) {
                    checkPrerequisites();
                } else {
                    // User declined to enable Bluetooth, exit the app.
                    AppLogger.error(TAG, "User declined to enable Bluetooth, exit the app.");
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        AppLogger.error(TAG, "$$$$$$$ onBackPressed()");
        super.onBackPressed();
        // Runs after super has started finishing the activity, so backing out also asks
        // OctopusManager to disconnect.
        OctopusManager.get().disconnect();
    }

    /**
     * Always reports RESULT_OK; success or failure travels only in the resultCode extra. Called
     * from ActivityListener and from the Wi-Fi AP check.
     */
    public void onConnectForResult(int resultCode) {
        AppLogger.info(TAG, "resultCode = " + resultCode);
        AppLogger.info(TAG, "mRequestCode = " + requestFunctionCode);
        Intent intent = new Intent();
        intent.putExtra("resultCode", resultCode);
        intent.putExtra("requestFunctionCode", requestFunctionCode);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppLogger.error(TAG, "$$$$$$$ onCreate()");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_connecting);

        // getAdapter returns null when the device has no Bluetooth; checkBluetoothEnabled handles
        // that case.
        bluetoothAdapter = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter();

        if (isConnectByOthers()) {
            // In the connect-by-others case the activity sets up OctopusManager itself, before
            // registerListener below uses it.
            OctopusManager.init(this);

            startService(new Intent(this, ConnectMonitorService.class));
        }

        // Paired with the unregister in onDestroy.
        OctopusManager.get().registerListener(softApListener);

        setWindowFlags();

        initConnectInfo();

        setStatusText(getString(R.string.sc_preparing, getString(R.string.sc_peer_360cam)));
    }

    @Override
    protected void onDestroy() {
        AppLogger.error(TAG, "$$$$$$$ onDestroy()");
        super.onDestroy();
        OctopusManager.get().unregisterListener(softApListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION: {
                // An empty grantResults array, as when the request is interrupted, counts as
                // denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!connectIfWifiApEnabled()) connectDirectly();
                } else {
                    AppLogger.error("", " >>>>> PERMISSION_DENIED");
                    // User denied the permission. This app has no more work to do. Exit.
                    finish();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        AppLogger.error(TAG, "$$$$$$$ onResume()");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppLogger.error(TAG, "$$$$$$$ onStart()");
        super.onStart();
        // Runs the prerequisite chain on every start, not only the first.
        checkPrerequisites();
    }
}
