/*
 * Builds ManagerMainActivity for a chosen camera and captures the ConnectingActivity intent it
 * starts for a result. The first case runs that activity against Robolectric's Wi-Fi and lets the
 * platform join. The second case feeds results back with receiveResult to reach the failure
 * dialogs. The "resultCode" extra selects the outcome: 1 after a join, 4 for a refused password, 5
 * for the phone's hotspot being on.
 */
package com.lge.cam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lge.cam.connection.ConnectingActivity;
import com.lge.cam.main.Modules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Connecting to the camera's Wi-Fi, and the dialogs of its failures. */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest {

    /** The home screen of the chosen camera; it asks ConnectingActivity to connect. */
    private static ManagerMainActivity home() {
        // Setup alone leaves posted work pending, so the main looper is idled and the
        // ConnectingActivity request is started before callers read it.
        ManagerMainActivity main = Robolectric.buildActivity(ManagerMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void joinsTheCameraWifiUnderItsApName() {
        Phone.ready();
        Phone.cameraChosen();
        WifiManager wifi = Phone.cameraWifiInRange();
        ManagerMainActivity main = home();
        Intent connect = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ConnectingActivity.class.getName(), connect.getComponent().getClassName());

        ConnectingActivity connecting = Robolectric.buildActivity(ConnectingActivity.class, connect).setup().get();
        ShadowLooper.idleMainLooper();
        // The SSID is stored in quotes, as WifiConfiguration does for text SSIDs.
        assertEquals("\"" + Phone.CAMERA_AP + "\"", wifi.getConfiguredNetworks().get(0).SSID);
        // ConnectingActivity stays open until the platform reports the join.
        assertFalse(connecting.isFinishing());

        Phone.platformJoins();
        assertTrue(connecting.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(connecting).getResultCode());
        Intent result = shadowOf(connecting).getResultIntent();
        // A successful join reports resultCode 1 and returns the request code it was started with.
        assertEquals(1, result.getIntExtra("resultCode", 0));
        assertEquals(Modules.REQ_CODE_ME, result.getIntExtra("requestFunctionCode", 0));
    }

    @Test
    public void wrongPasswordAndPhoneHotspotGetTheirDialogs() {
        Phone.ready();
        Phone.cameraChosen();
        ManagerMainActivity main = home();
        Intent connect = shadowOf(main).getNextStartedActivityForResult().intent;

        // The camera refused the password: the password dialog takes at least 8 characters.
        shadowOf(main).receiveResult(connect, Activity.RESULT_OK,
                new Intent().putExtra("resultCode", 4).putExtra("requestFunctionCode", Modules.REQ_CODE_ME));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        EditText password = dialog.findViewById(ViewIds.password_edit);
        // The confirm button stays disabled while the field is empty and with 7 characters, and
        // becomes enabled at 8.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        password.setText("1234567");
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        password.setText("12345678");
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        Phone.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming starts ConnectingActivity again, carrying the typed text as "passphrase".
        Intent again = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ConnectingActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("12345678", again.getStringExtra("passphrase"));

        // The phone's own hotspot is on: its note asks to turn it off.
        shadowOf(main).receiveResult(again, Activity.RESULT_OK,
                new Intent().putExtra("resultCode", 5).putExtra("requestFunctionCode", Modules.REQ_CODE_ME));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // resultCode 5 shows the dialog whose note is the hotspot string.
        assertEquals(main.getString(StringIds.sc_alert_hotspot_on),
                ((TextView) dialog.findViewById(ViewIds.note_text)).getText().toString());
    }
}
