/*
 * Main screen for a chosen camera. It keeps the camera's advertised data, builds the camera's
 * access-point name from it, and drives connecting and launching modules. Connecting goes through
 * ConnectingActivity with startActivityForResult. onActivityResult then either launches the
 * requested module or shows a WifiDialog, and that dialog's callback (one of the action objects)
 * reads the function code and password back from mDialogState. Choosing another device goes
 * through ScannerFragment, whose result replaces the advertised data and arms mIsNeedToConnection
 * so the next connection check connects once.
 */
package com.lge.cam.main;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lge.cam.ColorResources;
import com.lge.cam.DimenResources;
import com.lge.cam.DrawableIds;
import com.lge.cam.LayoutRes;
import com.lge.cam.StringIds;
import com.lge.cam.ViewIds;
import com.lge.cam.connection.ConnectMonitorService;
import com.lge.cam.connection.ConnectingActivity;
import com.lge.cam.constants.Constants;
import com.lge.cam.dialog.CameraDevice;
import com.lge.cam.dialog.ConnectCallback;
import com.lge.cam.dialog.DialogManager;
import com.lge.cam.dialog.WifiDialog;
import com.lge.cam.fota.AppLogger;
import com.lge.cam.fota.CameraPrefs;
import com.lge.cam.fota.FeatureLogger;
import com.lge.cam.handler.MessageHandler;
import com.lge.cam.handler.WeakHandler;
import com.lge.cam.help.Help;
import com.lge.cam.intro.CountryFragment;
import com.lge.cam.policy.AppDevicePolicy;
import com.lge.cam.scanner.ScannerFragment;
import com.lge.cam.session.AdvInfo;
import com.lge.cam.status.CameraState;
import com.lge.cam.status.TimeSync;
import com.lge.cam.status.UpdateChecker;
import com.lge.cam.timebomb.TimeBombService;
import com.lge.cam.utils.LocalHandler;
import com.lge.octopus.OctopusManager;
import com.lge.octopus.policy.Policies;

import java.util.concurrent.atomic.AtomicBoolean;

public class MainFragment extends Fragment implements DialogInterface.OnDismissListener,
        View.OnClickListener, View.OnLongClickListener, MessageHandler {

    public static final String TAG = MainFragment.class.getSimpleName();

    private WeakHandler mLocalHandler;
    private Dialog mDialog;

    /**
     * Armed in onCreate and after a scan result, and cleared when connect() consumes it or when
     * the caller asked to skip connecting. Because connect() uses compareAndSet, each arming
     * starts at most one connection.
     */
    private AtomicBoolean mIsNeedToConnection = new AtomicBoolean(false);
    /**
     * False from onCreate until the MAIN_ENABLE_ONPRESSBACK message arrives two seconds later, or
     * until onPause, so early back presses are ignored.
     */
    private AtomicBoolean mEnableOnBackPressed = new AtomicBoolean(true);
    /**
     * True between onResume and onPause.
     */
    private AtomicBoolean mIsFragmentActivated = new AtomicBoolean(false);

    /**
     * Advertised data of the selected camera. It is null when neither the arguments nor the
     * preferences supply it, and then onViewCreated skips connecting.
     */
    private AdvInfo mCameraAdvData;
    private String mModel;
    /**
     * Access-point name built from mCameraAdvData, or an empty string when there is none. Every
     * isConnected check in this class uses it.
     */
    private String mSsid;

    private CameraState mCamState;

    private TimeSync mTime;

    /**
     * Shared by the error dialog and the action callbacks. makeErrorDialog stores the failed
     * function code as the mode, plus a serial, name or SSID, and the callbacks read these back to
     * retry.
     */
    final CameraDevice mDialogState = new CameraDevice();

    /**
     * Each callback holds this fragment; makeErrorDialog attaches one of them to mDialogState
     * according to the failure code.
     */
    private final ConnectCallback mConnectNewPasswd = new ConnectNewPasswdAction(this);
    private final ConnectCallback mRetryConnect = new RetryConnectAction(this);
    private final ConnectCallback mHotspotOff = new HotspotOffAction(this);
    private final ConnectCallback mWifiSettings = new WifiSettingsAction(this);

    private void changeScannerFragment() {
        final Fragment fragment = new ScannerFragment();
        // The scanner reports back to onActivityResult through the target fragment with this
        // request code.
        fragment.setTargetFragment(this, Constants.REQUEST_SCAN_DEVICE_BY_MAIN_FRAGMENT);
        // Adding to the back stack lets back return here; commitAllowingStateLoss lets the swap
        // run even if the activity has already saved its state.
        getFragmentTransaction(true).replace(ViewIds.fragment_container, fragment, ScannerFragment.TAG).commitAllowingStateLoss();
    }

    /**
     * When Bluetooth is off, this makes the system enable request, and onActivityResult then opens
     * the scanner whatever the user answered. Without an adapter only the error is logged.
     */
    private void checkBluetoothAndEnableIt() {
        BluetoothManager bm = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter ba = bm.getAdapter();
        if (ba != null) {
            if (ba.isEnabled()) {
                changeScannerFragment();
            } else {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, Constants.REQUEST_ENABLE_BT_BY_MAIN_FRAGMENT);
            }
        } else {
            AppLogger.error(TAG, "ERROR : Bluetooth is not supported");
        }
    }

    /**
     * Connects only when the camera's network is not already joined and the stored GDPR country is
     * anything other than "NONE"; connect() still requires the flag to be armed.
     */
    private void checkConnectionAndConnect(String ssid) {
        if (!isConnected(ssid)) {
            if (!CameraPrefs.getInstance().getGdprCountry().equals("NONE")) {
                connect();
            }
        } else {
            AppLogger.info(TAG, "already connected...");
        }
    }

    private void checkUpdateAvailable() {
        new UpdateChecker(getContext()).execute();
    }

    private void connect() {

        // Atomically reads and clears the flag, so repeated checks (view creation,
        // MAIN_WIFI_GET_STATE messages) start ConnectingActivity once per arming. REQ_CODE_ME
        // means a plain connect with no module launched afterwards.
        if (mIsNeedToConnection.compareAndSet(true, false)) {
            requestConnectForResult(Modules.REQ_CODE_ME, null);
        }
    }

    private void disconnect() {
        OctopusManager.get().disconnect();
    }

    private FragmentTransaction getFragmentTransaction(boolean addToBackStack) {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (addToBackStack) {
            // The transaction is recorded under this fragment's TAG.
            fragmentTransaction.addToBackStack(TAG);
        }
        return fragmentTransaction;
    }

    /**
     * Builds the access-point name from the camera's protocol, device name and serial through the
     * app device policy. It returns an empty string when no advertised data is loaded.
     */
    private String getSSID() {
        String ssid = "";

        if (mCameraAdvData == null) {
            AppLogger.error(TAG, "Fix me!!! mCameraAdvData is null!");
        } else {
            ssid = Policies.getAnyPolicy(getContext(), AppDevicePolicy.class).buildApName(
                    mCameraAdvData.cameraProtocolOsc, mCameraAdvData.devName, mCameraAdvData.deviceSerial);
        }
        return ssid;
    }

    private void gotoPrevious() {
        // The country-initialized flag is cleared, and CountryFragment replaces this one without a
        // back-stack entry, so back does not return here.
        CameraPrefs.getInstance().setCountryInitialized(false);
        final FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        final Fragment fragment = new CountryFragment();
        fragmentTransaction.replace(ViewIds.fragment_container, fragment, CountryFragment.TAG);
        fragmentTransaction.commit();
    }

    private void handlerEnableBackPress() {

        // Back presses stay disabled until this message arrives 2000 ms later and handleMessage
        // sets mEnableOnBackPressed.
        mLocalHandler.sendEmptyMessageDelayed(LocalHandler.MAIN_ENABLE_ONPRESSBACK, 2000);
    }

    private void initCameraAdvData() {
        // Saved preferences are used when there are no arguments or the caller asked to skip
        // connecting; otherwise the arguments are parsed and then saved. The model name and SSID
        // are derived afterwards, so they match whichever source was used.
        if (getArguments() == null) {
            AppLogger.error(TAG, "getArguments() == null");
            initCameraAdvDataFromPref();
        } else {
            // In case request from FriendsManager
            if (getArguments().getBoolean("skip_connecting", false)) {
                AppLogger.error(TAG, "getArguments() not null but caller from friendsMngr");
                initCameraAdvDataFromPref();
                // Overrides the true set in onCreate just before this call, so no automatic
                // connection is made.
                mIsNeedToConnection.set(false);
            } else {
                initCameraAdvDataFromArguments();
            }
        }
        mModel = Policies.getAnyPolicy(getContext(), AppDevicePolicy.class).getFriendDeviceName(getContext());
        mSsid = getSSID();
    }

    private void initCameraAdvDataFromArguments() {
        mCameraAdvData = parseArguments(getArguments());
        if (mCameraAdvData != null) {
            // parseArguments already assigned the field. Saving it here lets later starts without
            // arguments restore the same camera.
            CameraPrefs.getInstance().saveConnectedAdv(mCameraAdvData);
        }
    }

    private void initCameraAdvDataFromPref() {
        mCameraAdvData = CameraPrefs.getInstance().getConnectedAdv();
        if (mCameraAdvData != null)
            mCameraAdvData.retryCount = 0;
    }

    private void initLocalHandler() {
        // The handler must exist before the delayed back-press message is queued; it delivers its
        // messages to handleMessage.
        mLocalHandler = new WeakHandler(this);
        handlerEnableBackPress();
    }

    private boolean isConnected(String ssid) {
        boolean connected = OctopusManager.get().isConnected(ssid);
        AppLogger.error(TAG, "already connected = " + connected);
        return connected;
    }

    /**
     * Picks the callback and dialog mode by failure code, stores the requested function code as
     * mDialogState's mode, then shows the dialog. Codes not listed show nothing. Example:
     * FAIL_WIFI_CONNECTION for camera code 125 stores mode 125, so choosing retry calls
     * requestConnectForResult(125).
     */
    private void makeErrorDialog(int code, int requestFunctionCode) {
        WifiDialog dialog = new WifiDialog(getContext());

        switch (code) {
            case Constants.Result.FAIL_GATT_CONNECTION:
                mDialogState.setCallback(mRetryConnect);
                dialog.setMode(WifiDialog.MODE_UNAVAILABLE);
                break;
            case Constants.Result.FAIL_WIFI_CONNECTION:
                mDialogState.setCallback(mRetryConnect);
                dialog.setMode(WifiDialog.MODE_PEER_UNAVAILABLE);
                break;
            case Constants.Result.INCORRECT_PASSPHRASE:
                // The dialog mode is left unchanged here; instead the serial and model name are
                // supplied for the password prompt.
                mDialogState.setCallback(mConnectNewPasswd);
                mDialogState.setSerialNumber(mCameraAdvData.deviceSerial);
                mDialogState.setDisplayName(mModel);
                break;
            case Constants.Result.HOTSPOT_ON:
                mDialogState.setCallback(mHotspotOff);
                dialog.setMode(WifiDialog.MODE_NOTE);
                break;
            case 9:
                mDialogState.setCallback(mWifiSettings);
                mDialogState.setSsid(mSsid);
                dialog.setMode(WifiDialog.MODE_FORGET_WIFI);
                break;
            default:
                return;
        }
        mDialogState.setMode(requestFunctionCode);
        dialog.setDevice(mDialogState);
        showDialog(dialog);
    }

    private void makeFullBackgroundImage() {
        // Draws the main background behind the system bars: the status bar gets a tint and the
        // navigation bar is made transparent. setSystemUiVisibility(0) clears any earlier UI
        // flags.
        final Window window = getActivity().getWindow();

        window.getDecorView().setBackground(getResources().getDrawable(DrawableIds.c1_manager_bg));
        window.setStatusBarColor(getResources().getColor(ColorResources.color_main_25_transparent));
        window.setNavigationBarColor(getResources().getColor(android.R.color.transparent));
        window.getDecorView().setSystemUiVisibility(0);
    }

    private void onConnectByMainFragment(int resultCode, @NonNull Intent data) {
        // Reads back the function code sent in requestConnectForResult, or -1 when the result
        // carries none.
        final int requestFunctionCode = data.getIntExtra("requestFunctionCode", -1);
        AppLogger.error(TAG, "functionCode = " + requestFunctionCode);

        if (Constants.Result.SUCCESS != resultCode) {
            // Fail case
            makeErrorDialog(resultCode, requestFunctionCode);
        } else {
            // Success case
            updateConnectedCameraAdvData();
            if (requestFunctionCode == Modules.REQ_CODE_ME) {
                if (!CameraPrefs.getInstance().isDontShowAgainPasswd()) {
                    showChangePasswd();
                }
                syncTime();
            } else {
                ModuleLauncher.startModule(getContext(), requestFunctionCode);
            }
        }
    }

    private void onScanByMainFragment(int resultCode, Intent data) {
        // Only result code 1 is handled. If the scanned serial differs from the previous one, or
        // there was none, the SSID is rebuilt and the current network connection dropped before
        // the new data is saved.
        if (resultCode == 1) {
            // Captured before parseArguments overwrites mCameraAdvData.
            final String oldSerial = mCameraAdvData != null ? mCameraAdvData.deviceSerial : null;

            if (data != null) {
                mCameraAdvData = parseArguments(data.getExtras());
            }
            if (mCameraAdvData != null && !mCameraAdvData.deviceSerial.equals(oldSerial)) {
                mSsid = getSSID();
                disconnect();
            }
            if (mCameraAdvData != null) {
                AppLogger.error(TAG, "onActivityResult() : mCameraAdvData : " + mCameraAdvData.deviceSerial);
                CameraPrefs.getInstance().saveConnectedAdv(mCameraAdvData);
            }
            // Arms a single connection for the next connection check.
            mIsNeedToConnection.set(true);
        }
    }

    /**
     * Assigns the field as well as returning it. A null bundle returns null and leaves the field
     * unchanged.
     */
    private AdvInfo parseArguments(Bundle scanResult) {

        if (scanResult == null) {
            AppLogger.error(TAG, "scanResult is null");
            return null;
        }
        mCameraAdvData = new AdvInfo(scanResult);
        return mCameraAdvData;
    }

    /**
     * Entry point used when the advertised data may be missing; in that case it returns without
     * starting anything.
     */
    final void requestConnectForResult(int requestFunctionCode) {
        if (mCameraAdvData == null) {
            AppLogger.error(TAG, "requestConnectForResult() : no adv data");
            return;
        }
        mCameraAdvData.retryCount = 0;
        requestConnectForResult(requestFunctionCode, null);
    }

    /**
     * Sends the camera's advertised data, the optional passphrase and the function code to
     * ConnectingActivity. onConnectByMainFragment later reads the function code from the result
     * data. The retry count is reset so every attempt starts from zero. mCameraAdvData must be
     * non-null here.
     */
    final void requestConnectForResult(int requestFunctionCode, String password) {
        mCameraAdvData.retryCount = 0;
        final Bundle args = mCameraAdvData.toBundle();
        final Intent intent = new Intent(getActivity().getApplicationContext(), ConnectingActivity.class);
        if (password != null) {
            intent.putExtra("passphrase", password);
        }
        intent.putExtras(args);
        intent.putExtra("requestFunctionCode", requestFunctionCode);
        startActivityForResult(intent, Constants.REQUEST_CONNECT_BY_MAIN_FRAGMENT);
    }

    private void resetTerms() {
        // With country "NONE", onboarding is reset during onCreate and the country screen replaces
        // this one.
        if (CameraPrefs.getInstance().getGdprCountry().equals("NONE")) {
            CameraPrefs.getInstance().resetOnboarding();
            gotoPrevious();
        }
    }

    private void showChangePasswd() {
        DialogManager.getInstance().showSecurityDialog(getContext(), mModel);
    }

    /**
     * Keeps only one error dialog: the previous one is dismissed before the new one takes its
     * place, and the listener lets onDismiss clear the reference.
     */
    private void showDialog(Dialog dialog) {
        AppLogger.error(TAG, "showDialog() dialog");
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = dialog;
        if (mDialog != null) {
            mDialog.setOnDismissListener(this);
            mDialog.show();
        }
    }

    private void showDisconnectDialog() {
        DialogManager.getInstance().showDisconnectDialog(getActivity(), mModel);
    }

    private void showTooltip() {
        int yOffset = getContext().getResources().getDimensionPixelSize(
                DimenResources.main_actionbar_height);
        Toast toast = Toast.makeText(getContext(), StringIds.sc_select_device, Toast.LENGTH_SHORT);
        // The action-bar height serves as both the x and the y offset from the top-end corner.
        toast.setGravity(Gravity.END | Gravity.TOP, yOffset, yOffset);
        toast.show();
    }

    private void syncTime() {
        // Runs only after a successful plain connect; the TimeSync is kept in mTime.
        mTime = new TimeSync(getContext());
        mTime.start();
    }

    private void updateConnectedCameraAdvData() {
        // Called only after a successful connect, so the saved copy records that the camera has
        // connected before.
        mCameraAdvData.firstConnection = false;
        CameraPrefs.getInstance().saveConnectedAdv(mCameraAdvData);
    }

    @Override
    public void handleMessage(Message msg) {
        // MAIN_WIFI_GET_STATE carries an SSID in obj and reruns the connect check.
        // MAIN_ENABLE_ONPRESSBACK ends the start-up back-press lockout.
        switch (msg.what) {
            case LocalHandler.MAIN_WIFI_GET_STATE:
                checkConnectionAndConnect((String) msg.obj);
                break;
            case LocalHandler.MAIN_ENABLE_ONPRESSBACK:
                mEnableOnBackPressed.set(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes within the range of Constants.Result.strings are logged by name, and others
        // as plain numbers.
        AppLogger.error(TAG, "requestCode = " + requestCode + ", resultCode = "
                + (resultCode >= 0 && resultCode < Constants.Result.strings.length
                        ? Constants.Result.strings[resultCode] : String.valueOf(resultCode)));
        switch (requestCode) {
            case Constants.REQUEST_CONNECT_BY_MAIN_FRAGMENT:
                onConnectByMainFragment(resultCode, data);
                break;
            case Constants.REQUEST_ENABLE_BT_BY_MAIN_FRAGMENT:
                // The scanner opens whether or not the user enabled Bluetooth.
                changeScannerFragment();
                break;
            case Constants.REQUEST_SCAN_DEVICE_BY_MAIN_FRAGMENT:
                onScanByMainFragment(resultCode, data);
                break;
            default:
                break;
        }
    }

    public void onBackPressed() {
        // Ignored during the start-up lockout. When the camera network is joined the user is asked
        // through the disconnect dialog; otherwise any connection is dropped and the activity
        // closes.
        if (mEnableOnBackPressed.get()) {
            if (isConnected(mSsid)) {
                showDisconnectDialog();
            } else {
                disconnect();
                getActivity().finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        FeatureLogger.dispatchButtonClick(getContext(), viewId);

        // Gallery and settings start directly. The camera needs the connection: when not
        // connected, the camera code goes through ConnectingActivity, and onConnectByMainFragment
        // launches the camera on success.
        if (viewId == ViewIds.gallery_btn || viewId == ViewIds.settings_btn) {
            ModuleLauncher.startModule(getContext(), ModuleLauncher.getRequestCodeForButton(viewId));
        } else if (viewId == ViewIds.camera_btn) {
            final int requestCode = ModuleLauncher.getRequestCodeForButton(viewId);
            if (isConnected(mSsid)) {
                ModuleLauncher.startModule(getContext(), requestCode);
            } else {
                requestConnectForResult(requestCode);
            }
        } else if (viewId == ViewIds.help_btn) {
            startActivity(new Intent(getActivity(), Help.class));
        } else if (viewId == ViewIds.change_device) {
            checkBluetoothAndEnableIt();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppLogger.error(TAG, "$$$$$ >> onCreate");
        super.onCreate(savedInstanceState);

        // resetTerms may already have queued CountryFragment in place of this one; the rest of
        // setup still runs.
        resetTerms();
        getContext().startService(new Intent(getContext(), TimeBombService.class));
        getContext().stopService(new Intent(getContext(), ConnectMonitorService.class));

        setHasOptionsMenu(true);
        // A retained instance survives configuration changes, so onCreate and onDestroy run once
        // while onCreateView can run again.
        setRetainInstance(true);

        // Back is locked and connection armed before initCameraAdvData, which can disarm it in the
        // skip_connecting case. initLocalHandler then schedules the unlock.
        mEnableOnBackPressed.set(false);
        mIsNeedToConnection.set(true);

        initCameraAdvData();
        initLocalHandler();
        mCamState = new CameraState(getContext());
        checkUpdateAvailable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.error(TAG, "$$$$$ : onCreateView");
        // The window background and bar colours are set again on every view creation.
        makeFullBackgroundImage();

        final View view = inflater.inflate(LayoutRes.fragment_main, container, false);
        final TextView title = (TextView) view.findViewById(ViewIds.camera_main_title);
        final FrameLayout me = (FrameLayout) view.findViewById(ViewIds.camera_btn);
        final FrameLayout gallery = (FrameLayout) view.findViewById(ViewIds.gallery_btn);
        final FrameLayout settings = (FrameLayout) view.findViewById(ViewIds.settings_btn);
        final ImageButton help = (ImageButton) view.findViewById(ViewIds.help_btn);
        final ImageView changeDevice = (ImageView) view.findViewById(ViewIds.change_device);
        final ImageView batteryView = (ImageView) view.findViewById(ViewIds.battery_icon);
        // CameraState draws the battery level into this view between start in onResume and stop in
        // onPause.
        mCamState.setImageView(batteryView);

        // The title embeds the model name resolved in initCameraAdvData.
        title.setText(getString(StringIds.sc_camera_title, mModel));

        me.setOnClickListener(this);
        gallery.setOnClickListener(this);
        settings.setOnClickListener(this);
        help.setOnClickListener(this);
        changeDevice.setOnClickListener(this);
        changeDevice.setOnLongClickListener(this);

        return view;
    }

    @Override
    public void onDestroy() {
        AppLogger.error(TAG, "$$$$$ >> onDestroy");
        // Stops the service started in onCreate and dismisses any open dialog. Pending handler
        // messages are dropped so none reach this fragment after destruction.
        getContext().stopService(new Intent(getContext(), TimeBombService.class));
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mLocalHandler.removeCallbacksAndMessages(null);
        mCamState.release();
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppLogger.error(TAG, "onDismiss() dialog");

        // A dialog dismissed by showDialog may report after its replacement was stored; the
        // identity check keeps the newer reference.
        if (dialog == mDialog) {
            mDialog = null;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        boolean handled = false;

        // Only the change-device button has a long-press action; returning false for other views
        // lets default handling continue.
        if (v.getId() == ViewIds.change_device) {
            showTooltip();
            handled = true;
        }
        return handled;
    }

    @Override
    public void onPause() {
        AppLogger.error(TAG, "$$$$$ >> onPause");
        super.onPause();
        mIsFragmentActivated.set(false);
        // Leaving the screen lifts the back-press lockout even if the delayed message has not
        // arrived yet.
        mEnableOnBackPressed.set(true);
        mCamState.stop();
    }

    @Override
    public void onResume() {
        AppLogger.error(TAG, "$$$$$ >> onResume");
        super.onResume();
        mIsFragmentActivated.set(true);
        // CameraState starts with the current connection state of the camera network.
        mCamState.start(isConnected(mSsid));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppLogger.error(TAG, "$$$$$ : onViewCreated");
        super.onViewCreated(view, savedInstanceState);

        // Without advertised data nothing is connected. Otherwise the connect check runs and the
        // setup and main-started flags are saved.
        if (mCameraAdvData == null) {
            AppLogger.error(TAG, "ERROR: No adv data ~ Need to start from scanning again..");
        } else {
            checkConnectionAndConnect(mSsid);
            CameraPrefs.getInstance().setSetupInitialized(true);
            CameraPrefs.getInstance().setMainStarted(true);
        }
    }
}
