/*
 * Hosts the camera manager's single fragment container and chooses which screen fills it, using
 * stored setup progress and the launching intent. On create, unless the caller is the friends
 * manager, an unfinished welcome step first opens WelcomeActivity and waits for its result.
 * Otherwise updateFragment maps the CameraPrefs flags to a tag, and replaceFragment builds the
 * matching fragment, handing it the advertisement bundle that findAdvBundle picked from the intent
 * extras. currentFragmentTag is the shared state: updateFragment and createFragment write it, and
 * resolveFragment and replaceFragment read it. Later intents reload the screen only when their
 * advertisement matches the connected one, and activity results go to the scanner or main
 * fragment, found by tag.
 */
package com.lge.cam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.lge.cam.constants.Constants;
import com.lge.cam.fota.AppLogger;
import com.lge.cam.fota.CameraPrefs;
import com.lge.cam.fota.FeatureLogger;
import com.lge.cam.intro.BleNoticeFragment;
import com.lge.cam.intro.CountryFragment;
import com.lge.cam.intro.TermsFragment;
import com.lge.cam.intro.WelcomeActivity;
import com.lge.cam.intro.WelcomeFragment;
import com.lge.cam.main.MainFragment;
import com.lge.cam.scanner.ScannerFragment;
import com.lge.cam.session.AdvInfo;
import com.lge.octopus.OctopusManager;

public class ManagerMainActivity extends FragmentActivity {

    private static final String TAG = ManagerMainActivity.class.getSimpleName();

    /**
     * Tag of the screen to show and to commit under. It starts as the welcome screen, so a
     * preference state that sets no tag falls through to WelcomeFragment.
     */
    private String currentFragmentTag = WelcomeFragment.TAG;

    /**
     * Picks the advertisement bundle to connect with from extras named
     * caller.detected.adv.bundle_1 to bundle_N. With count 0 it returns null, and with count 1 it
     * takes bundle_1 without comparing it. With a larger count it returns the first bundle whose
     * AdvInfo equals the stored connected advertisement and stops at the first missing index. For
     * example, with count 3 and bundle_2 absent, only bundle_1 is compared.
     */
    private Bundle findAdvBundle(final int actualAdvCount) {
        Bundle connectingAdvBundle = null;

        switch (actualAdvCount) {
            case 0:
                // Do nothing
                break;
            case 1:
                connectingAdvBundle = getIntent().getBundleExtra("caller.detected.adv.bundle_1");
                break;
            default:
                for (int index = 1; index <= actualAdvCount; index++) {
                    Bundle advBundle = getIntent().getBundleExtra("caller.detected.adv.bundle_" + index);

                    if (advBundle == null) {
                        AppLogger.error(TAG, "ERROR: adv is null... FIX ME");
                        break;
                    }

                    if (new AdvInfo(advBundle).equals(CameraPrefs.getInstance().getConnectedAdv())) {
                        connectingAdvBundle = advBundle;
                        break;
                    }
                }
        }

        return connectingAdvBundle;
    }

    /**
     * Builds the fragment for the main tag. One advertisement, or several with a matching one,
     * gives MainFragment. Zero, or several with none matching, gives ScannerFragment and rewrites
     * currentFragmentTag, so the commit uses the scanner tag.
     */
    private Fragment createFragment(String caller, int count, Bundle connectingAdvBundle) {
        Fragment fragment;

        if (count == 1) {
            fragment = new MainFragment();
        } else {
            if (count > 1 && connectingAdvBundle != null) {
                fragment = new MainFragment();
            } else {
                fragment = new ScannerFragment();
                currentFragmentTag = ScannerFragment.TAG;
            }
        }

        // A found advertisement wins. Only without one does a friends-manager launch get the
        // skip_connecting flag, and other callers get no arguments.
        if (connectingAdvBundle != null) {
            fragment.setArguments(connectingAdvBundle);
        } else if ("caller.friends.manager".equals(caller)) {
            Bundle friendsManagerBundle = new Bundle();
            friendsManagerBundle.putBoolean("skip_connecting", true);
            fragment.setArguments(friendsManagerBundle);
        }

        return fragment;
    }

    private void applyArguments(Fragment fragment, Bundle connectingAdvBundle) {
        if (connectingAdvBundle != null) {
            fragment.setArguments(connectingAdvBundle);
        }
    }

    /**
     * Chooses the screen tag from CameraPrefs progress flags, then replaces the container. If
     * welcome is done but neither scanner nor main has started, the country screen is shown.
     * Otherwise, with both BLE notice and terms accepted, a started scanner without main gives the
     * scanner, else a finished setup gives main. With only one of the two accepted, the other one
     * is shown; with neither, a chosen country leads to terms. A state matching none of these
     * keeps the previous tag.
     */
    private void updateFragment(String caller) {
        boolean isBleNoticeInitialized = CameraPrefs.getInstance().isBleNoticeInitialized();
        boolean isTermsInitialized = CameraPrefs.getInstance().isTermsInitialized();

        if (CameraPrefs.getInstance().isWelcomeInitialized() &&
                !CameraPrefs.getInstance().isScannerStarted() && !CameraPrefs.getInstance().isMainStarted()) {

            currentFragmentTag = CountryFragment.TAG;
        } else {
            if (isBleNoticeInitialized && isTermsInitialized) {
                if (CameraPrefs.getInstance().isScannerStarted() && !CameraPrefs.getInstance().isMainStarted()) {
                    currentFragmentTag = ScannerFragment.TAG;
                } else if (CameraPrefs.getInstance().isSetupInitialized()) {
                    currentFragmentTag = MainFragment.TAG;
                }
            } else if (isBleNoticeInitialized && !isTermsInitialized) {
                currentFragmentTag = TermsFragment.TAG;
            } else if (isTermsInitialized) {
                currentFragmentTag = BleNoticeFragment.TAG;
            } else if (CameraPrefs.getInstance().isCountryInitialized()) {
                currentFragmentTag = TermsFragment.TAG;
            }
        }

        // This is set after the tag is chosen, so a friends-manager launch is routed by the old
        // BLE notice value this time and skips the notice on later calls.
        if ("caller.friends.manager".equals(caller)) {
            CameraPrefs.getInstance().setBleNoticeInitialized(true);
        }

        replaceFragment();
    }

    /**
     * A camera caller puts one advertisement directly in the intent extras, and the intent matches
     * when that advertisement equals the connected one. Missing extras count as no match.
     */
    private boolean matchesCallerAdv(Intent intent) {
        boolean isSameAdv = false;

        if (intent.getExtras() == null) {
            AppLogger.error(TAG, "ERROR: adv is null... FIX ME");
        } else {
            isSameAdv = new AdvInfo(intent.getExtras())
                    .equals(CameraPrefs.getInstance().getConnectedAdv());
        }
        return isSameAdv;
    }

    /**
     * Only camera and friends-manager callers can be valid, and any other caller string returns
     * false. The caller must not be null, since equals is called on it.
     */
    private synchronized boolean isValidCaller(String caller, Intent intent) {
        if (caller.equals("caller.camera")) {
            return matchesCallerAdv(intent);
        } else if (caller.equals("caller.friends.manager")) {
            return hasMatchingAdv(intent);
        }

        return false;
    }

    /**
     * Pops the back stack when a fragment with this tag is present.
     */
    private void removeFragment(String tag) {
        if (getSupportFragmentManager().findFragmentByTag(tag) != null) {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Scans like findAdvBundle, but over the intent passed in, with a count of 1 when the extra is
     * absent. It only reports whether any listed advertisement equals the connected one.
     */
    private boolean hasMatchingAdv(Intent intent) {
        boolean hasSameAdv = false;

        final int actualAdvCount = intent.getIntExtra("caller.detected.adv.count", 1);

        for (int index = 1; index <= actualAdvCount; index++) {
            Bundle advBundle = intent.getBundleExtra("caller.detected.adv.bundle_" + index);

            if (advBundle == null) {
                AppLogger.error(TAG, "ERROR: adv is null... FIX ME");
                break;
            }

            if (new AdvInfo(advBundle).equals(CameraPrefs.getInstance().getConnectedAdv())) {
                hasSameAdv = true;
                break;
            }
        }
        return hasSameAdv;
    }

    /**
     * resolveFragment runs before the transaction is built because createFragment may change
     * currentFragmentTag, and the replace call must use the updated tag.
     */
    private void replaceFragment() {
        Fragment fragment = resolveFragment();

        fragmentTransaction()
                .replace(ViewIds.fragment_container, fragment,
                        currentFragmentTag)
                .commit();
    }

    /**
     * Reads the count, caller and chosen advertisement from the current intent and builds the
     * fragment named by currentFragmentTag. Only the main tag goes through createFragment and its
     * count-based choice. Terms and BLE notice receive the advertisement bundle when one was
     * found, scanner and country receive none, and any other tag gets WelcomeFragment.
     */
    private Fragment resolveFragment() {
        int actualAdvCount = getIntent().getIntExtra("caller.detected.adv.count", 1);

        AppLogger.error(TAG, "(It must not be 0) real count = " + actualAdvCount);

        String caller = getIntent().getStringExtra("manager.caller");
        Bundle connectingAdvBundle = findAdvBundle(actualAdvCount);

        // The count goes into the selected bundle so the fragment that receives it as arguments
        // also sees how many advertisements were detected.
        if (connectingAdvBundle != null) {
            connectingAdvBundle.putInt("caller.detected.adv.count", actualAdvCount);
        }

        // Uses the tag updateFragment just chose, so a fragment already present under that tag is
        // popped before its replacement is added.
        removeFragment(currentFragmentTag);

        AppLogger.error(TAG, "^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^");
        AppLogger.error(TAG, "getIntent() = " + getIntent());
        AppLogger.error(TAG, "adv = " + connectingAdvBundle);
        AppLogger.error(TAG, "count = " + actualAdvCount);
        AppLogger.error(TAG, "caller = " + caller);
        AppLogger.error(TAG, "^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^");

        Fragment fragment;

        if (MainFragment.TAG.equals(currentFragmentTag)) {
            fragment = createFragment(caller, actualAdvCount, connectingAdvBundle);
        } else if (ScannerFragment.TAG.equals(currentFragmentTag)) {
            fragment = new ScannerFragment();
        } else if (TermsFragment.TAG.equals(currentFragmentTag)) {
            fragment = new TermsFragment();

            applyArguments(fragment, connectingAdvBundle);
        } else if (BleNoticeFragment.TAG.equals(currentFragmentTag)) {
            fragment = new BleNoticeFragment();

            applyArguments(fragment, connectingAdvBundle);
        } else if (CountryFragment.TAG.equals(currentFragmentTag)) {
            fragment = new CountryFragment();
        } else {
            fragment = new WelcomeFragment();
        }

        return fragment;
    }

    private FragmentTransaction fragmentTransaction() {
        return getSupportFragmentManager().beginTransaction();
    }

    /**
     * Routes the results of the Bluetooth, connection and welcome requests to the fragment or
     * action that needs them.
     */
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // Keeps only the low 16 bits, because the support FragmentActivity puts a fragment index
        // in the upper bits of request codes started from fragments, and the switch compares
        // against the plain constants.
        requestCode &= 0xffff;

        AppLogger.error(TAG, "onActivityResult = " + requestCode + ", Activity resultCode(OK:-1) = " + resultCode);

        super.onActivityResult(requestCode, resultCode, data);

        Fragment fragment;
        switch (requestCode) {
            case Constants.REQUEST_ENABLE_BT_BY_ME: // Bluetooth enable request
                // Any result other than OK, cancel included, closes the activity. On OK the
                // scanner, if present, gets the result so it can scan.
                switch (resultCode) {
                    default:
                        AppLogger.error(TAG, "User declined to enable Bluetooth, exit the app.");
                        finish();
                        break;
                    case Activity.RESULT_OK:
                        fragment = getSupportFragmentManager().findFragmentByTag(ScannerFragment.TAG);

                        if (fragment != null) {
                            // Do scan after user enables BluetoothAdapter.
                            fragment.onActivityResult(requestCode, resultCode, data);
                        }
                        break;
                }
                break;
            // Both main-fragment requests share this path. A cancel is ignored, and OK is
            // forwarded to the main fragment found by tag.
            case Constants.REQUEST_ENABLE_BT_BY_MAIN_FRAGMENT:
            case Constants.REQUEST_CONNECT_BY_MAIN_FRAGMENT:
                switch (resultCode) {
                    case Activity.RESULT_CANCELED:
                        break;
                    case Activity.RESULT_OK:
                        // Defaults to 0 when no data came back, and the main fragment receives
                        // this value in place of the activity result code.
                        int wifiConnectResult = 0;

                        if (data != null) {
                            wifiConnectResult = data.getIntExtra("resultCode", 0);
                        }

                        fragment = getSupportFragmentManager().findFragmentByTag(MainFragment.TAG);

                        if (fragment != null) {
                            fragment.onActivityResult(requestCode, wifiConnectResult, data);
                        } else {
                            AppLogger.error(TAG, "ERROR: It must not be NULL!!! FIX ME");
                        }
                        break;
                    default:
                        break;
                }
                break;
            // Cancelling the welcome screen closes the activity. Completing it picks the first
            // screen with no caller, so the friends-manager handling in updateFragment does not
            // apply.
            case Constants.REQUEST_DISPLAY_WELCOME_PAGE: // WelcomeActivity result
                switch (resultCode) {
                    case Activity.RESULT_CANCELED:
                        finish();
                        break;
                    case Activity.RESULT_OK:
                        updateFragment(null);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * A visible MainFragment handles back itself; otherwise the default back behaviour applies.
     */
    @Override
    public void onBackPressed() {

        AppLogger.error(TAG, "$$$$$ onBackPressed()");

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(MainFragment.TAG);

        if (fragment != null && fragment.isVisible()) {
            ((MainFragment) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppLogger.error(TAG, "$$$$$ onCreate()");

        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_manager_main);

        // Records the navigation bar colour at start, and onResume refreshes it when it is
        // non-zero.
        CameraPrefs.getInstance().setNavi(getWindow().getNavigationBarColor());

        OctopusManager.init(this);


        String caller = getIntent().getStringExtra("manager.caller");

        // A friends-manager launch marks welcome as done and skips WelcomeActivity. Any other
        // launch with welcome unfinished returns here, and onActivityResult picks the screen
        // later.
        if ("caller.friends.manager".equals(caller)) {
            CameraPrefs.getInstance().setWelcomeInitialized(true);
        } else if (!CameraPrefs.getInstance().isWelcomeInitialized()) {
            Intent intent = new Intent(getApplicationContext(), WelcomeActivity.class);
            startActivityForResult(intent, Constants.REQUEST_DISPLAY_WELCOME_PAGE);
            return;
        }

        updateFragment(caller);
        FeatureLogger.dispatchButtonClick(this, ViewIds.camera_main_layout);
    }

    @Override
    protected void onDestroy() {
        AppLogger.error(TAG, "$$$$$ onDestroy()");

        super.onDestroy();

        // Pairs with the OctopusManager.init call in onCreate.
        OctopusManager.release();
    }

    /**
     * Only an intent whose caller passes isValidCaller replaces the stored intent. resolveFragment
     * then reads it through getIntent, so the new advertisement extras drive the rebuilt screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        AppLogger.error(TAG, "$$$$$ onNewIntent()");

        super.onNewIntent(intent);
        String caller = intent.getStringExtra("manager.caller");
        if (caller != null && isValidCaller(caller, intent)) {
            setIntent(intent);

            updateFragment(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A zero colour is ignored, so the last stored non-zero value is kept.
        if (getWindow().getNavigationBarColor() != 0) {
            CameraPrefs.getInstance().setNavi(getWindow().getNavigationBarColor());
        }
    }
}
