/*
 * Walks ManagerMainActivity through its first run with Robolectric. The first start launches
 * WelcomeActivity for a result, and the result is handed back by hand with receiveResult. After
 * that, each step replaces the fragment in fragment_container; shown() idles the main looper so
 * these transactions have run before the test reads the container. Preferences persist within a
 * test, so a second ManagerMainActivity goes straight to the scanner. The second test marks the
 * welcome as done first and starts at the country choice, then checks the GDPR terms and the
 * EULA_AGREED broadcast.
 */
package com.lge.cam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.lge.cam.intro.BleNoticeFragment;
import com.lge.cam.fota.CameraPrefs;
import com.lge.cam.intro.CountryFragment;
import com.lge.cam.intro.GdprTermsFragment;
import com.lge.cam.intro.TermsFragment;
import com.lge.cam.intro.WelcomeActivity;
import com.lge.cam.scanner.ScannerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Welcome, country, terms from the assets with the optional-consent popup, the Bluetooth
 * notice, then the scanner; a second start goes straight to the scanner.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    /**
     * Fragment transactions run on the main looper, so it is idled before reading what occupies
     * fragment_container.
     */
    private static Fragment shown(ManagerMainActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
    }

    @Test
    public void firstRunLeadsThroughTheIntroToTheScanner() {
        ManagerMainActivity main = Robolectric.buildActivity(ManagerMainActivity.class).setup().get();
        Intent welcomeIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(WelcomeActivity.class.getName(), welcomeIntent.getComponent().getClassName());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent).setup().get();
        Phone.tap(welcome.findViewById(ViewIds.welcome_goto_next));
        assertTrue(welcome.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(welcome).getResultCode());
        // The welcome's result is delivered to main with receiveResult so main can go on to the
        // country step.
        shadowOf(main).receiveResult(welcomeIntent, Activity.RESULT_OK, null);

        Fragment country = shown(main);
        assertTrue(country instanceof CountryFragment);
        Button next = main.findViewById(ViewIds.bt_right);
        // Next stays disabled until a country is chosen.
        assertFalse(next.isEnabled());
        Phone.tap(main.findViewById(ViewIds.gdpr_country_other));
        Phone.tap(next);

        Fragment terms = shown(main);
        assertTrue(terms instanceof TermsFragment);
        ViewGroup eulaView = main.findViewById(ViewIds.eula_view);
        WebView page = findWebView(eulaView);
        // Choosing the other-country option loads the global terms page for en_US from the assets.
        assertEquals("file:///android_asset/global/en_US_eula.htm", shadowOf(page).getLastLoadedUrl());
        next = main.findViewById(ViewIds.bt_right);
        assertFalse(next.isEnabled());
        Phone.tap(main.findViewById(ViewIds.eula_agree_view));
        // Ticking the agreement is what enables Next.
        assertTrue(next.isEnabled());
        Phone.tap(next);
        // FOTA is not agreed, so the optional-consent popup comes first.
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(popup);
        // The negative button declines the optional consent, and the intro goes on to the
        // Bluetooth notice.
        Phone.tap(popup.getButton(DialogInterface.BUTTON_NEGATIVE));

        assertTrue(shown(main) instanceof BleNoticeFragment);
        Phone.tap(main.findViewById(ViewIds.ok_btn));
        assertTrue(shown(main) instanceof ScannerFragment);
        // Bluetooth is off: once the user turns it on, the scanner searches.
        Intent enable = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        // Phone.ready() is called before the Bluetooth result is delivered, and the scanner is
        // then expected to show its searching header.
        Phone.ready();
        shadowOf(main).receiveResult(enable, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, main.findViewById(ViewIds.scanner_header_searching).getVisibility());

        // A second activity in the same test sees the saved intro state and opens on the scanner.
        ManagerMainActivity again = Robolectric.buildActivity(ManagerMainActivity.class).setup().get();
        assertTrue(shown(again) instanceof ScannerFragment);
    }

    @Test
    public void gdprCountryGetsItsTermsAndTellsTheFirmwareUpdate() {
        // Marking the welcome as done skips WelcomeActivity, so the first fragment is the country
        // choice.
        CameraPrefs.getInstance().setWelcomeInitialized(true);
        ManagerMainActivity main = Robolectric.buildActivity(ManagerMainActivity.class).setup().get();
        assertTrue(shown(main) instanceof CountryFragment);
        Phone.tap(main.findViewById(ViewIds.gdpr_country));
        Phone.tap(main.findViewById(ViewIds.bt_right));

        assertTrue(shown(main) instanceof GdprTermsFragment);
        // The GDPR choice loads separate software-update and data-transfer pages from the gdpr
        // assets.
        assertEquals("file:///android_asset/gdpr/en_US_fota.htm",
                shadowOf(findWebView(main.findViewById(ViewIds.fota_view))).getLastLoadedUrl());
        assertEquals("file:///android_asset/gdpr/en_US_tpd.htm",
                shadowOf(findWebView(main.findViewById(ViewIds.tpd_view))).getLastLoadedUrl());
        Button next = main.findViewById(ViewIds.bt_right);
        // Terms of use and the software update are both required; the data transfer is optional.
        Phone.tap(main.findViewById(ViewIds.eula_agree_view));
        // The terms of use alone leave Next disabled, because the software-update box is also
        // required.
        assertFalse(next.isEnabled());
        View fota = main.findViewById(ViewIds.fota_agree_view);
        // The user scrolls the terms down to the software update's box.
        fota.requestRectangleOnScreen(new android.graphics.Rect(0, 0, fota.getWidth(), fota.getHeight()), true);
        Phone.tap(fota);
        assertTrue(next.isEnabled());
        Phone.tap(next);
        // Declines the optional popup that appears after Next.
        Phone.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));

        assertTrue(shown(main) instanceof BleNoticeFragment);
        Intent agreed = null;
        // Keeps the last EULA_AGREED broadcast sent, so a later one overrides an earlier one.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.lge.sc.adsuclient.EULA_AGREED".equals(sent.getAction())) {
                agreed = sent;
            }
        }
        assertNotNull(agreed);
        assertEquals("GDPR", agreed.getStringExtra("type"));
        // The default of true makes this pass only when the extra was sent and is false.
        assertFalse(agreed.getBooleanExtra("agree", true));
    }

    /**
     * Searches depth first in child order and returns the first WebView found, or null if the tree
     * has none.
     */
    private static WebView findWebView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof WebView) {
                return (WebView) group.getChildAt(i);
            }
            if (group.getChildAt(i) instanceof ViewGroup) {
                WebView found = findWebView((ViewGroup) group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
