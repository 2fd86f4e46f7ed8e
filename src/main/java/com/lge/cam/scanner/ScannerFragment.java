/*
 * Runs the camera scanner screen: it starts a BLE scan when resumed, lists results as they arrive
 * and hands the chosen camera on. onCreate builds the adapter and registers ScanResultReceiver
 * with the local broadcast manager. onResume walks startScanIfReady through the Bluetooth,
 * location-permission and location-service checks, and any of these may stop to ask the user.
 * startScan and stopScan share the scanning flag and a 5000 ms stop task on the handler. A list
 * click either offers a disconnect, explains that the camera is busy, or passes the result's
 * Bundle to the target fragment or a new MainFragment.
 */
package com.lge.cam.scanner;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lge.cam.LayoutRes;
import com.lge.cam.ViewIds;
import com.lge.cam.constants.Constants;
import com.lge.cam.intro.CountryFragment;
import com.lge.cam.main.MainFragment;
import com.lge.cam.StringIds;
import com.lge.cam.StyleResourceIds;
import com.lge.cam.session.AdvInfo;
import com.lge.cam.policy.AppDevicePolicy;
import com.lge.cam.fota.AppLogger;
import com.lge.cam.fota.CameraPrefs;
import com.lge.cam.fota.FeatureLogger;
import com.lge.cam.fota.LocationHelper;
import com.lge.cam.fota.PermissionHelper;
import com.lge.cam.fota.SystemUtil;
import com.lge.octopus.OctopusManager;
import com.lge.octopus.policy.IPolicy;
import com.lge.octopus.policy.Policies;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ScannerFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    public final static String TAG = ScannerFragment.class.getSimpleName();
    public static final int REQUEST_CODE_LOCATION = 100;

    /**
     * Set while a scan runs; the compare-and-set calls in startScan and stopScan make each start
     * and each stop take effect once.
     */
    private AtomicBoolean scanning = new AtomicBoolean(false);
    /**
     * Starts at 1, so only the first ensurePermission call checks the location permission; every
     * later call sees zero or a negative count and passes.
     */
    private AtomicInteger permissionChecksLeft = new AtomicInteger(1);

    private BluetoothAdapter bluetoothAdapter;
    ScanListAdapter adapter;
    private Handler handler = new Handler();

    /**
     * Posted on handler to end a scan 5000 ms after its latest start.
     */
    Runnable stopScanTask = new ScanStopRunnable(this);

    private IntentFilter scanFilter = new IntentFilter("com.lge.octopus.tentacles.ble.ACTION_LE_SCANRESULT");

    TextView emptyView;
    private TextView searchingText;
    private ProgressBar progressBar;
    /**
     * Shared with ScanResultReceiver, which switches it to INVISIBLE when the first camera
     * arrives.
     */
    int emptyVisibility = View.VISIBLE;
    private String deviceLabel;
    private String connectedLabel;
    /**
     * Address of the stored connected camera, or null when none is stored; the adapter uses it to
     * mark the itsMe row.
     */
    private String connectedAddress;

    private BroadcastReceiver scanReceiver = new ScanResultReceiver(this);

    /**
     * Replaces the current screen with a new MainFragment carrying args, removing any earlier
     * MainFragment found by tag in the same transaction. commitAllowingStateLoss lets this run
     * even after the activity state has been saved, though that transaction is then missing from
     * the saved state.
     */
    private void showMainFragment(Bundle args) {
        final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment previousFragment = fragmentManager.findFragmentByTag(MainFragment.TAG);
        if (null != previousFragment) {
            transaction.remove(previousFragment);
        }

        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);

        transaction.replace(ViewIds.fragment_container, fragment, MainFragment.TAG);
        transaction.commitAllowingStateLoss();
    }

    private void setupButtons(View fragmentView) {
        final View leftButton = fragmentView.findViewById(ViewIds.bt_left);
        // Only the right button is used on this screen, and it restarts the search.
        leftButton.setVisibility(View.GONE);

        Button rightButton = (Button) fragmentView.findViewById(ViewIds.bt_right);
        rightButton.setText(StringIds.sc_search);
        rightButton.setOnClickListener(this);
    }

    private void showSearching(boolean show) {
        searchingText.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        progressBar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A busy camera can still be picked when it is the connected one: a wifiState of 16 with itsMe
     * false gives false, and every other combination gives true.
     */
    private boolean isSelectable(BleDeviceInfo info) {
        boolean result = true;

        if (info.isWifiBusy() && !info.isItsMe()) {
            result = false;
        }

        return result;
    }

    void logBundle(Bundle b) {
        AppLogger.error(TAG, "****************************************************");
        AppLogger.info(TAG, "ble address : "+b.getString("com.lge.octopus.tentacles.ble.LE_BLE_ADDRESS",""));
        AppLogger.info(TAG, "name : "+b.getString("com.lge.octopus.tentacles.ble.LE_DEV_NAME",""));
        AppLogger.info(TAG, "factory mode : "+b.getBoolean("com.lge.octopus.tentacles.ble.LE_CAMERA_FACTORY_MODE", false));
        AppLogger.info(TAG, "device serial : "+b.getString("com.lge.octopus.tentacles.ble.LE_DEVICE_SERIAL",""));
        AppLogger.info(TAG, "wifi state(0:off,8:on,16:busy) : "+b.getInt("com.lge.octopus.tentacles.ble.LE_WIFI_STATE",0));
        AppLogger.info(TAG, "support OSC : "+b.getBoolean("com.lge.octopus.tentacles.ble.LE_CAMERA_PROTOCOL_OSC", false));
        AppLogger.error(TAG, "****************************************************");
    }

    /**
     * Shows a one-button note, naming the camera type through deviceLabel, that the camera cannot
     * be connected; DialogShowListener styles it once it is shown.
     */
    private void showUnavailableDialog(BleDeviceInfo di) {
        //camera is not available, can not connect
        String message = getString(StringIds.sc_conn_unavailable_desc, deviceLabel);

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setPositiveButton(StringIds.sc_ok, new DialogDismissListener(this)).setTitle(StringIds.sc_note)
                .setMessage(message).create();

        dialog.setOnShowListener(new DialogShowListener(this));
        dialog.show();
    }

    /**
     * Needs the fragment view, so it runs from onActivityCreated after onCreateView has built it.
     */
    private void setupList() {
        final View fragmentView = getView();
        final ListView listView = (ListView) fragmentView.findViewById(ViewIds.scan_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Runs the checks in order and stops at the first that fails, because && skips the rest; a
     * failed check has already asked the user, and the flow resumes from the matching callback.
     * With Bluetooth off, for example, only the enable request appears.
     */
    @SuppressLint("NewApi")
    private void startScanIfReady() {
        boolean ok = ensureBluetoothEnabled();
        ok = ok && ensurePermission();
        ok = ok && ensureLocationEnabled();
        if (ok) {
            startScan();
        }
    }

    /**
     * When Bluetooth is off it asks the system to enable it and returns false, and the answer
     * comes back in onActivityResult. With no adapter at all it only logs and returns false, so no
     * scan starts.
     */
    private boolean ensureBluetoothEnabled() {
        boolean ok = false;
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) {
                ok = true;
            } else {
                startActivityForResult(new Intent(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE), Constants.REQUEST_ENABLE_BT_BY_ME);
            }
        } else {
            AppLogger.error(TAG, "ERROR : Bluetooth is not supported");
        }
        return ok;
    }


    /**
     * Returns false while a permission request is pending; onRequestPermissionsResult then starts
     * the scan directly on a grant or leaves the screen on a denial.
     */
    private boolean ensurePermission() {
        boolean ok = false;
        if (permissionChecksLeft.getAndDecrement() > 0) {
            if (!PermissionHelper.hasPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                AppLogger.error(TAG, "Permission is not granted... request!!!");
                requestPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_LOCATION);
            } else {
                ok = true;
            }
        } else {
            ok = true;
        }
        return ok;
    }

    private boolean ensureLocationEnabled() {
        boolean ok = true;
        LocationHelper locationHelper = LocationHelper.getInstance();
        if (!locationHelper.isLocationEnabled(getContext())) {
            locationHelper.showLocationServiceDialog(getActivity());
            ok = false;
        }

        return ok;
    }

    /**
     * Called from onCreateView, so the theme and window colors are applied again each time the
     * view is recreated.
     */
    private void applyAliceTheme() {
        getActivity().getTheme().applyStyle(StyleResourceIds.AliceTheme, true);

        // window background and status bar color from the theme
        TypedArray a = getActivity().getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowBackground,
                android.R.attr.statusBarColor});
        if (a.length() > 0) {
            int windowBackground = a.getColor(0, 0xFF00FF);
            int statusBarColor = a.getColor(1, 0xFF00FF);
            getActivity().getWindow().getDecorView().setBackgroundColor(windowBackground);
            getActivity().getWindow().setStatusBarColor(statusBarColor);
            a.recycle();
        }

        // dark status bar icons on API 23 and later
        if (Build.VERSION.SDK_INT > 22) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Confirming disconnects and clears the list through DisconnectClickListener; cancelling only
     * dismisses the dialog.
     */
    private void showDisconnectDialog() {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setPositiveButton(StringIds.sc_disconnect, new DisconnectClickListener(this))
                .setNegativeButton(StringIds.sc_cancel, new DialogCancelListener(this))
                .setMessage(StringIds.sc_disconnect_device).create();

        dialog.setOnShowListener(new DisconnectDialogShowListener(this));
        dialog.show();
    }

    /**
     * Used when location permission is denied: with a target fragment it opens MainFragment with
     * skip_connecting set, and otherwise it ends the activity.
     */
    private void finishOrGoBack() {
        if (getTargetFragment() != null) {
            Bundle extra = new Bundle();
            extra.putBoolean("skip_connecting", true);
            showMainFragment(extra);
        } else {
            getActivity().finish();
        }
    }

    /**
     * When the stored GDPR country is NONE, onboarding is reset and CountryFragment replaces this
     * screen.
     */
    private void maybeShowIntro() {
        String country = CameraPrefs.getInstance().getGdprCountry();
        if (country.equals("NONE")) {
            CameraPrefs.getInstance().resetOnboarding();
            showIntroFragment();
        }
    }

    private void showIntroFragment() {
        CameraPrefs.getInstance().setCountryInitialized(false);
        final FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment fragment = new CountryFragment();
        fragmentTransaction.replace(ViewIds.fragment_container, fragment, CountryFragment.TAG);
        fragmentTransaction.commit();
    }


    /**
     * A first call starts the manager's friend scan, empties the list and shows the searching
     * header. A call while scanning only pushes the stop task back, so the scan runs until 5000 ms
     * after the latest call; pressing search 3000 ms into a scan ends it at 8000 ms.
     */
    public void startScan() {
        if (scanning.compareAndSet(false, true)) {
            AppLogger.debug(TAG, "Starting Scanning");

            OctopusManager.get().StartScanFriends();

            adapter.clear();
            showSearching(true);
            handler.postDelayed(stopScanTask, 5000);
        } else {
            handler.removeCallbacks(stopScanTask);
            handler.postDelayed(stopScanTask, 5000);
        }

    }

    /**
     * Only the call that flips scanning from true to false stops the manager's scan and hides the
     * header; the list is refreshed on every call.
     */
    public void stopScan() {
        if (scanning.compareAndSet(true, false)) {
            AppLogger.debug(TAG, "Stopping Scanning");
            handler.removeCallbacks(stopScanTask);

            OctopusManager.get().StopScanFriends();
            showSearching(false);

        }
        adapter.notifyDataSetChanged();
    }

    // [ app lifecycle process
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Keeps the low 16 bits, where the support library leaves the fragment's own request code,
        // so the switch compares against that code; 0x10001, for example, gives 1.
        int lowWord = requestCode&0xFFFF;
        AppLogger.error(TAG, "onActivityResult = "+lowWord);
        super.onActivityResult(requestCode, resultCode, data);
        switch (lowWord) {
            case Constants.REQUEST_ENABLE_BT_BY_ME: {
                // On approval the checks rerun from the start; a refusal ends the activity.
                if (resultCode == Activity.RESULT_OK) {
                    startScanIfReady();
                } else {
                    AppLogger.error(TAG, "User declined to enable Bluetooth, exit the app.");
                    getActivity().finish();
                }
            }
            break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.bt_right) {
            startScan();
            FeatureLogger.dispatchButtonClick(getContext(), ViewIds.bt_right);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppLogger.error(TAG, "$$$$$ : onCreate");
        super.onCreate(savedInstanceState);
        maybeShowIntro();

        setHasOptionsMenu(true);
        // The instance is retained across configuration changes, so the adapter and the receiver
        // registered here stay with it until onDestroy.
        setRetainInstance(true);

        Context context = getActivity().getApplicationContext();
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(
                Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();

        // deviceLabel names the camera type in the empty-list text and in the unavailable dialog.
        IPolicy policy = Policies.getAnyPolicy(getContext(), AppDevicePolicy.class);
        deviceLabel = ((AppDevicePolicy)policy).getFriendDeviceName(getContext());

        AdvInfo adv = CameraPrefs.getInstance().getConnectedAdv();

        // With a stored connection, the policy builds connectedLabel from its OSC flag, name and
        // serial, and connectedAddress marks its list row.
        if (adv != null) {
            policy = Policies.getAnyPolicy(getContext(), AppDevicePolicy.class);
            connectedLabel = ((AppDevicePolicy)policy).buildApName(adv.cameraProtocolOsc, adv.devName, adv.deviceSerial);
            connectedAddress = adv.bleAddress;
        }

        // connectedLabel is passed as the adapter's deviceId, which the adapter hands to the
        // manager's isConnected.
        adapter = new ScanListAdapter(context, inflater, connectedAddress, connectedLabel);

        // Registered with the application context's local broadcast manager and unregistered in
        // onDestroy, matching the retained lifetime.
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(scanReceiver, scanFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.error(TAG, "$$$$$ : onCreateView");

        applyAliceTheme();

        View fragmentView = inflater.inflate(LayoutRes.fragment_scanner, container, false);
        emptyView = (TextView) fragmentView.findViewById(ViewIds.scan_empty);
        emptyView.setText(getString(StringIds.sc_not_found_accessories_new, deviceLabel));

        searchingText = (TextView) fragmentView.findViewById(ViewIds.scanner_header_searching);
        progressBar = (ProgressBar) fragmentView.findViewById(ViewIds.scanner_header_progress);

        setupButtons(fragmentView);
        // The scanner-started flag is set, then cleared again when the stored GDPR country is
        // NONE, the same case in which onCreate shows CountryFragment.
        CameraPrefs.getInstance().setScannerStarted(true);

        String country = CameraPrefs.getInstance().getGdprCountry();
        if (country.equals("NONE")) {
            CameraPrefs.getInstance().setScannerStarted(false);
        }

        return fragmentView;
    }

    @Override
    public void onDestroy() {
        AppLogger.error(TAG, "$$$$$ : onDestroy");
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(scanReceiver);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        AppLogger.error(TAG, "$$$$$ : onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A connected itsMe row stops the scan and offers a disconnect, a busy other camera gets
        // the unavailable note, and any other row is passed on.
        BleDeviceInfo device = adapter.getDevice(position);
        if (device.isItsMe() && device.isConnected()) {
            stopScan();
            showDisconnectDialog();
        } else if (!isSelectable(device)) {
            showUnavailableDialog(device);
        } else {
            // With a target fragment, the row's Bundle goes back through its onActivityResult with
            // result code 1 and this screen is popped; otherwise MainFragment opens with the
            // Bundle as its arguments.
            if (getTargetFragment() != null) {
                AppLogger.debug(TAG, "getTargetFragment() is not null");
                Intent intent = new Intent();
                intent.putExtras(device.getExtras());
                getTargetFragment().onActivityResult(getTargetRequestCode(), 1, intent);
                getFragmentManager().popBackStack();
            } else {
                showMainFragment(device.getExtras());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the scan whenever the screen leaves the foreground; onResume runs the checks and
        // starts it again.
        stopScan();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted: start scanning
                    startScan();
                } else {
                    // permission denied: leave the scanner
                    AppLogger.error(TAG, " >>>>> PERMISSION_DENIED");
                    finishOrGoBack();
                }
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        getActivity().getWindow().setNavigationBarColor(SystemUtil.getNavibarColor(getContext()));
        startScanIfReady();
    }
// app lifecycle process ]
}
