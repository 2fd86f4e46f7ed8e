/*
 * Hosts the settings screens. onCreate reads the connected Wi-Fi SSID to choose between normal and
 * create mode, adds the main preference fragment on a fresh start, and registers the password
 * receiver. onResume registers the other receivers, then either asks another package to connect or
 * re-checks the link, and queues a delayed check that onPause cancels. Preference clicks go
 * through startFragment and showFragment, which push a fragment onto the back stack and set a
 * two-digit depth code that onBackPressed uses to pick the parent title. Shared Wi-Fi state,
 * preferences and the settings manager carry the connection status between these steps.
 */
package com.lge.cmsettings;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.lge.cmsettings.connection.WifiConnectionState;
import com.lge.cmsettings.connection.WifiHelper;
import com.lge.cmsettings.connection.WifiStateReceiver;
import com.lge.cmsettings.fragment.AboutDeviceFragment;
import com.lge.cmsettings.fragment.AgreementHistoryFragment;
import com.lge.cmsettings.fragment.CamManagerOslFragment;
import com.lge.cmsettings.fragment.CamOslFragment;
import com.lge.cmsettings.fragment.DeviceInfoFragment;
import com.lge.cmsettings.fragment.LegalDocumentsFragment;
import com.lge.cmsettings.fragment.LegalDocumentsGdprFragment;
import com.lge.cmsettings.fragment.LegalInfoFragment;
import com.lge.cmsettings.fragment.OslFragment;
import com.lge.cmsettings.fragment.SettingMainFragment;
import com.lge.cmsettings.fragment.StorageSettingFragment;
import com.lge.cmsettings.fragment.TermsOfUseFragment;
import com.lge.cmsettings.preference.CmSettingsPreferences;
import com.lge.cmsettings.sync.SettingsManager;

import java.util.Locale;

public class MainActivity extends AppCompatActivity implements PreferenceFragment.OnPreferenceStartFragmentCallback {
    private final String TAG = "CMSettings";
    /**
     * Label given to every pushed transaction. Pops use the unnamed popBackStack, so the label
     * does not affect navigation.
     */
    private final String backStackName = ":android:prefs";
    protected Toolbar toolbar = null;
    protected ActionBar actionBar = null;

    /**
     * Code for the screen on display, with 0 meaning the main list. Its tens digit picks the
     * parent that onBackPressed returns to. It is saved with the title in onSaveInstanceState and
     * restored in onCreate.
     */
    private int depth = 0;

    private WifiHelper wifiConnector = null;
    SettingsManager settingsManager = null;
    ConnectionCheckHandler timeoutHandler = null;
    CmSettingsPreferences connectionPrefs = null;

    /**
     * Set in onPause so that the next onResume refreshes the settings manager's information once,
     * then cleared.
     */
    private boolean paused = false;

    private FingerprintReceiver eventReceiver = null;
    private IntentFilter eventFilter = new IntentFilter();

    private WifiStateReceiver wifiStateReceiver = null;
    private IntentFilter wifiStateFilter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
    private IntentFilter passwordFilter = new IntentFilter(Constants.ACTION_WIFI_PASSWORD_CHANGED);

    /**
     * True when no SSID was connected at creation. The first onResume then asks the other package
     * to connect instead of checking the link, and clears the flag. While it is true, direct
     * settings and checkConnectionOnResume do nothing.
     */
    private boolean createMode = false;

    private Handler delayHandler = new WifiPasswordHandler(this);
    /**
     * Registered in onCreate and removed only in onDestroy, so password changes still reach the
     * activity while it is paused, unlike the receivers registered in onResume.
     */
    private BroadcastReceiver passwordReceiver = new PasswordChangedReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.info(TAG, "======================");
        DebugLog.info(TAG, "Setting version::" + BuildConfig.VERSION_NAME);
        DebugLog.info(TAG, "======================");

        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_main);

        wifiConnector = new WifiHelper(this);
        connectionPrefs = new CmSettingsPreferences(this);
        // When an SSID is connected, its stored configuration becomes the shared connected network
        // and the software version saved for that SSID becomes the current one. Otherwise create
        // mode starts with no connected network.
        if (WifiConnectionState.isConnected(wifiConnector.getConnectedSsid())) {
            WifiConfiguration configuration = wifiConnector.getConfiguredNetwork(wifiConnector.getConnectedSsid());
            WifiConnectionState.setConnectedWifi(configuration);
            connectionPrefs.setSoftwareVersion(connectionPrefs.getVersionForSsid(wifiConnector.getConnectedSsid()));
        } else {
            createMode = true;
            WifiConnectionState.setConnectedWifi((WifiConfiguration)null);
        }

        // Only on a fresh start. After recreation the fragment manager restores the fragments
        // itself, and adding again would stack a second main fragment.
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, SettingMainFragment.class.getName());
            getFragmentManager().beginTransaction().add(ViewIdResources.container, fragment).commit();
        }

        toolbar = (Toolbar)findViewById(ViewIdResources.tool_bar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(StringIds.settings_label);
        }
        // Restores the depth and title that onSaveInstanceState wrote, so back navigation still
        // walks the right parents after recreation.
        if (savedInstanceState != null) {
            depth = savedInstanceState.getInt("depth", 0);
            CharSequence savedTitle = savedInstanceState.getCharSequence("title");
            if (actionBar != null && savedTitle != null) {
                actionBar.setTitle(savedTitle);
            }
        }

        connectionPrefs.setTouAgreed(true);
        timeoutHandler = new ConnectionCheckHandler(this);

        settingsManager = SettingsManager.getInstance(this);
        // Device information is requested only when a network is connected. In create mode the
        // first refresh waits for a resume that follows a pause.
        if (!createMode) {
            settingsManager.updateAllInformation();
            settingsManager.updateOscInfo();
            settingsManager.updateOscState();
        }

        // create broadcast receiver object
        eventFilter.addAction(Constants.ACTION_FINGERPRINT_CHANGED);
        // The filter is filled here but registered only between onResume and onPause, so these
        // broadcasts reach the activity only while it is in the foreground.
        eventFilter.addAction(Constants.ACTION_FINGERPRINT_NOT_CHANGED);
        eventFilter.addAction(Constants.ACTION_FINGERPRINT_ERROR);
        eventFilter.addAction(Constants.ACTION_FINISH);
        eventFilter.addAction(Constants.ACTION_CHECK_CONNECTION);
        eventFilter.addAction(Constants.ACTION_DISCONNECTED);
        eventFilter.addAction(Constants.ACTION_REQUEST_ACCOUNT_PERMISSION);
        eventFilter.addAction(Constants.ACTION_SHOW_TOU_FRAGMENT);
        eventReceiver = new FingerprintReceiver(this);

        wifiStateReceiver = new WifiStateReceiver(this);

        registerReceiver(passwordReceiver, passwordFilter);
        // Runs after createMode is settled, because handleDirectSettings skips its work in create
        // mode.
        handleDirectSettings(getIntent());
    }

    @Override
    protected void onPause() {
        DebugLog.debug(TAG, "");

        super.onPause();

        paused = true;

        // With monitoring off, checkConnectionOnResume and showDisconnectedUi do nothing until
        // onResume turns it back on.
        connectionPrefs.setMonitorConnection(false);

        unregisterReceivers();
        settingsManager.stopCheckForUpdate();

        // Drops the pending ten-second check so it cannot fire while paused. onResume queues a new
        // one.
        if (timeoutHandler.hasMessages(Constants.REQUEST_CHECK_CONNECTION)) {
            timeoutHandler.removeMessages(Constants.REQUEST_CHECK_CONNECTION);
        }

        // Stores the current software version under the connected SSID, so onCreate can load it
        // again the next time that SSID is connected.
        connectionPrefs.storeVersionForSsid(wifiConnector.getConnectedSsid(), connectionPrefs.getSoftwareVersion());
    }

    @Override
    protected void onResume() {
        DebugLog.debug(TAG, "");

        super.onResume();

        registerReceiver(eventReceiver, eventFilter);
        registerReceiver(wifiStateReceiver, wifiStateFilter);

        // Monitoring has to be on before checkConnectionOnResume runs, since that method does
        // nothing while it is off.
        connectionPrefs.setMonitorConnection(true);
        // The first resume after a create without a connection requests a connection once. Every
        // later resume checks the link instead.
        if (createMode) {
            requestConnectByOthers();
            createMode = false;
        } else {
            checkConnectionOnResume();
        }

        if (paused) {
            settingsManager.updateAllInformation();
            settingsManager.updateOscInfo();
            settingsManager.updateOscState();
            paused = false;
        }

        // Only one check is queued at a time. If one is still pending, this resume does not
        // restart the ten-second wait.
        if (!timeoutHandler.hasMessages(Constants.REQUEST_CHECK_CONNECTION)) {
            timeoutHandler.sendEmptyMessageDelayed(Constants.REQUEST_CHECK_CONNECTION, Constants.TIMEOUT_LONG);
        }
    }

    @Override
    protected void onDestroy() {
        DebugLog.debug(TAG, "");

        super.onDestroy();

        settingsManager = null;
        // Queued checks are removed before the handler reference is cleared, so none runs after
        // destroy.
        timeoutHandler.removeMessages(Constants.REQUEST_CHECK_CONNECTION);
        timeoutHandler = null;

        // The receivers may already be gone after onPause. The unregister helper logs and ignores
        // the resulting exception.
        unregisterReceivers();
        unregisterBroadcastReceiverSafety(passwordReceiver);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("depth", depth);
        if (actionBar != null) {
            outState.putCharSequence("title", actionBar.getTitle());
        }
    }

    private void unregisterReceivers() {
        unregisterBroadcastReceiverSafety(eventReceiver);
        unregisterBroadcastReceiverSafety(wifiStateReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case Constants.REQUEST_CODE_PERMISSION :
                // Both branches send the same broadcast with no extra, so listeners are not told
                // whether the permission was granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    DebugLog.debug(TAG, "requestPermission granted.");
                    Intent intent = new Intent(Constants.ACTION_ACCOUNT_PERMISSION_CHECKED);
                    sendBroadcast(intent);
                } else {
                    DebugLog.debug(TAG, "requestPermission denied.");
                    Intent intent = new Intent(Constants.ACTION_ACCOUNT_PERMISSION_CHECKED);
                    sendBroadcast(intent);
                }
                break;
            default :
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        boolean handled = true;

        switch (id) {
            // The toolbar up arrow acts as back, so it follows the same depth logic.
            case android.R.id.home:
                DebugLog.info(TAG, "");
                onBackPressed();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;

    }

    @Override
    public void onBackPressed() {
        DebugLog.debug(TAG, "mDepth : " + depth);

        actionBar.setDisplayHomeAsUpEnabled(true);

        // Depth 0 means the main list is showing, so the system back handling closes the activity.
        if (depth != 0) {
            getFragmentManager().popBackStack();
            --depth;
            // After the decrement, the tens digit names the parent. Example: legal info is 22,
            // minus one gives 21, and 21/10 is 2, so the about title returns with depth 12. For
            // storage, 11 becomes 10, and 10/10 is 1, which falls to the default: the main title
            // and depth 0.
            switch (depth / 10) {
                case 2: {
                    String language = Locale.getDefault().getLanguage();
                    // Locale reports Hebrew as the language code iw, which has its own title
                    // string.
                    if ("iw".equals(language)) {
                        actionBar.setTitle(StringIds.hebrew_about_360_cam);
                    } else {
                        actionBar.setTitle(StringIds.about_360_cam);
                    }
                    depth = 12;
                    break;
                }
                case 3: {
                    actionBar.setTitle(StringIds.legal_information);
                    depth = 22;
                    // Returning from any third-level legal screen marks terms of use as agreed
                    // again.
                    connectionPrefs.setTouAgreed(true);
                    break;
                }
                case 4: {
                    actionBar.setTitle(String.format(getString(StringIds.legal_documents_for_manager), getString(StringIds.sp_cam_manager)));
                    depth = 31;
                    break;
                }
                case 5: {
                    actionBar.setTitle(StringIds.open_source_licenses);
                    depth = 32;
                    break;
                }
                default: {
                    actionBar.setTitle(StringIds.settings_label);
                    depth = 0;
                    break;
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragment caller, Preference pref) {
        int titleRes = pref.getTitleRes();

        // Opens the fragment the preference names, together with its extras and title. Returning
        // true tells the preference framework that the click is handled.
        startFragment(pref.getFragment(), pref.getExtras(), titleRes, pref.getTitle(), null, 0);

        return true;
    }

    private void startFragment(String fragmentClass, Bundle args, int titleRes, CharSequence titleText, Fragment resultTo, int resultRequestCode) {
        DebugLog.debug(TAG, "fragmentClass:" + fragmentClass + " args : " + args + ", titleRes : " + titleRes
                + ", titleText : " + titleText + ", resultTo : " + resultTo + ", resultRequestCode : " + resultRequestCode);

        Fragment f = Fragment.instantiate(this, fragmentClass, args);
        // A null fragment stops here, before any transaction or title change.
        if (f == null) {
            DebugLog.debug(TAG, "fragment:" + fragmentClass + " instantiate failed");
            return;
        }

        showFragment(f, titleRes, titleText, resultTo, resultRequestCode);
    }

    final void showFragment(Fragment fragment, int fragmentTitleRes, CharSequence fragmentTitleMenu,
                            Fragment resultTo, int resultRequestCode) {
        // Set only when a caller wants a result. onPreferenceStartFragment always passes null.
        if (resultTo != null) {
            fragment.setTargetFragment(resultTo, resultRequestCode);
        }

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(ViewIdResources.container, fragment);
        transaction.setBreadCrumbTitle(fragmentTitleMenu);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Every screen goes onto the back stack, and onBackPressed pops one entry per depth step.
        transaction.addToBackStack(backStackName);
        // Allowing state loss lets the commit go through even after the state has been saved, at
        // the cost of losing this change if the activity is then recreated.
        transaction.commitAllowingStateLoss();
        // The resource title is set first. Some branches below overwrite it with a formatted title
        // that inserts the manager or device name.
        actionBar.setTitle(fragmentTitleRes);

        // These codes must agree with the parents that onBackPressed derives, so a new screen
        // needs a code whose tens digit leads back to the right one. A fragment not listed here
        // leaves depth unchanged.
        if (fragment instanceof StorageSettingFragment) {
            DebugLog.debug(TAG, "Enter storage");
            depth = 11;
        } else if (fragment instanceof AboutDeviceFragment) {
            DebugLog.debug(TAG, "Enter about 360 cam");
            depth = 12;
        } else if (fragment instanceof DeviceInfoFragment) {
            DebugLog.debug(TAG, "Enter device info");
            depth = 21;
        } else if (fragment instanceof LegalInfoFragment) {
            DebugLog.debug(TAG, "Enter legal info");
            depth = 22;
        } else if (fragment instanceof LegalDocumentsFragment) {
            DebugLog.debug(TAG, "Enter legal documents for 360 cam manager");
            actionBar.setTitle(String.format(getString(StringIds.legal_documents_for_manager), getString(StringIds.sp_cam_manager)));
            depth = 31;
        } else if (fragment instanceof OslFragment) {
            DebugLog.debug(TAG, "Enter Open source licenses");
            depth = 32;
        } else if (fragment instanceof LegalDocumentsGdprFragment) {
            DebugLog.debug(TAG, "Enter Legal documents for 360 cam manager GDPR case");
            actionBar.setTitle(String.format(getString(StringIds.legal_documents_for_manager), getString(StringIds.sp_cam_manager)));
            depth = 33;
        } else if (fragment instanceof AgreementHistoryFragment) {
            DebugLog.debug(TAG, "Enter Agreement history");
            depth = 34;
        } else if (fragment instanceof TermsOfUseFragment) {
            DebugLog.debug(TAG, "Enter Terms of Use");
            depth = 41;
        } else if (fragment instanceof CamManagerOslFragment) {
            DebugLog.debug(TAG, "Enter 360 CAM Manager app Open source licenses");
            actionBar.setTitle(String.format(getString(StringIds.osl_manager_app), getString(StringIds.sp_cam_manager)));
            depth = 51;
        } else if (fragment instanceof CamOslFragment) {
            DebugLog.debug(TAG, "Enter 360 CAM device Open source licenses");
            actionBar.setTitle(String.format(getString(StringIds.osl_device), getString(StringIds.sp_360_cam)));
            depth = 52;
        }
    }

    final void checkConnectionOnResume() {
        if (createMode) {
            DebugLog.debug(TAG, "skip on create mode check connection.");
        } else {
            // When connected, it reloads the network configuration and broadcasts the connected
            // action, which also ends a waiting password-progress screen. When not connected, it
            // hides any password progress and opens the disconnected UI.
            boolean monitorConnection = connectionPrefs.isMonitorConnection();
            DebugLog.debug(TAG, "isMonitorConnection : " + monitorConnection);
            if (monitorConnection) {
                if (!WifiConnectionState.isConnected(wifiConnector.getConnectedSsid())) {
                    sendBroadcast(new Intent(Constants.ACTION_HIDE_CHANGE_PROGRESS));
                    showDisconnectedUi();
                } else {
                    WifiConfiguration configuration = wifiConnector.getConfiguredNetwork(wifiConnector.getConnectedSsid());
                    WifiConnectionState.setConnectedWifi(configuration);
                    sendBroadcast(new Intent(Constants.ACTION_CONNECTED));
                }
            } else {
                DebugLog.warn(TAG, "skip call disconnected activity call");
            }
        }
    }

    final void showDisconnectedUi() {
        // The shared block flag takes priority over monitoring: while it is set, the disconnected
        // UI is never shown.
        if (WifiConnectionState.isBlockDisconnected()) {
            DebugLog.warn(TAG, "skip showing disconnected UI by block flag.");
        } else {
            boolean monitorConnection = connectionPrefs.isMonitorConnection();
            DebugLog.debug(TAG, "isMonitorConnection : " + monitorConnection);
            if (monitorConnection) {
                Intent intent = new Intent(Constants.ACTION_SHOW_DISCONNECTED_UI);
                try {
                    // The answer returns to onActivityResult as REQUEST_DISCONNECTED. If no
                    // activity handles the action, the error is only logged.
                    startActivityForResult(intent, Constants.REQUEST_DISCONNECTED);
                } catch (ActivityNotFoundException ex) {
                    DebugLog.error(TAG, ex.toString());
                }
            } else {
                DebugLog.warn(TAG, "skip call disconnected activity call");
            }
        }
    }

    private void requestConnectByOthers() {
        DebugLog.debug(TAG, "");
        Intent intent = new Intent(Constants.ACTION_CONNECT_BY_OTHERS);
        intent.putExtra(Constants.EXTRA_MANAGER_CALLER, Constants.CALLER_MY_SETTINGS);
        // Restricted to PACKAGE_SC, and the extra marks this settings screen as the caller.
        intent.setPackage(Constants.PACKAGE_SC);
        try {
            // The outcome returns as REQUEST_CONNECT in onActivityResult, where a failure is only
            // logged.
            startActivityForResult(intent, Constants.REQUEST_CONNECT);
        } catch (ActivityNotFoundException ex) {
            DebugLog.error(TAG, ex.toString());
        } catch (Exception ex) {
            DebugLog.error(TAG, ex.toString());
        }
    }

    /**
     * The argument is a single permission name. The answer comes back through
     * onRequestPermissionsResult with REQUEST_CODE_PERMISSION.
     */
    void requestPermission(String pushMethod) {
        DebugLog.debug(TAG, "requestPermission : " + pushMethod);
        ActivityCompat.requestPermissions(this, new String[] { pushMethod }, Constants.REQUEST_CODE_PERMISSION);
    }

    private void handleDirectSettings(Intent intent) {
        if (intent != null && !createMode) {
            String action = intent.getStringExtra(Constants.EXTRA_DIRECT_SETTINGS_ACTION);
            if (Constants.DIRECT_ACTION_WIFI_PASSWORD.equals(action)) {
                DebugLog.info(TAG, "DIRECT_SETTINGS_ACTION");
                // delayHandler receives a message whose code is DIRECT_SETTINGS_TIMEOUT, 300 ms
                // later, after the main fragment commit has been posted.
                delayHandler.sendEmptyMessageDelayed(Constants.DIRECT_SETTINGS_TIMEOUT, Constants.DIRECT_SETTINGS_DELAY);
            } else {
                DebugLog.debug(TAG, "Not direct settings action, extra : " + action);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.debug(TAG, "");
        if (Constants.REQUEST_DISCONNECTED == requestCode) {
            // RESULT_OK means the disconnected screen saw the connection come back, so the shared
            // network is refreshed. Any other result, including backing out of that screen, closes
            // settings.
            if (resultCode == RESULT_OK) {
                DebugLog.debug(TAG, "MainActivity restart with Reconnect success.");
                WifiConnectionState.setConnectedWifi(wifiConnector.getConfiguredNetwork(wifiConnector.getConnectedSsid()));
            } else {
                DebugLog.debug(TAG, "MainActivity restart with Reconnect failed, finish Setting.");
                finish();
            }
        } else if (Constants.REQUEST_CONNECT == requestCode) {
            // Every result code is only logged, so after a failed connect the screens stay open
            // with no connected network.
            switch (resultCode) {
                case Constants.REASON_INCORRECT_PASSPHRASE:
                    DebugLog.warn(TAG, "connection fail, REASON INCORRECT_PASSPHRASE.");
                    break;
                default:
                    DebugLog.warn(TAG, "connection fail, code : " + resultCode);
                    break;
            }
        }
    }

    /**
     * Lets onPause and onDestroy unregister the same receivers. The second attempt throws
     * IllegalArgumentException, which is logged and ignored.
     */
    public void unregisterBroadcastReceiverSafety(BroadcastReceiver receiver) {
        if (receiver != null) {
            try {
                DebugLog.info(TAG, "");
                unregisterReceiver(receiver);
            } catch (IllegalArgumentException ex) {
                DebugLog.warn(TAG, ex.getMessage());
            } catch (NullPointerException ex) {
                DebugLog.warn(TAG, ex.getMessage());
            }
        }
    }
}
