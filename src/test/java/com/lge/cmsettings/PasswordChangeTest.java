/*
 * Robolectric tests of changing the camera's Wi-Fi password. In the first, the dialog refuses a
 * seven-character password and takes a ten-character one. It then sends the new one to the camera,
 * which stores it, and starts the progress screen for a result. The test catches the
 * ConnectionService start the app asks for and runs that service itself, so the phone rejoins with
 * the new key and the progress screen closes with RESULT_OK. The second runs the same service
 * without SettingsCamera.start, so no network is saved, and the screen closes with
 * RESULT_UPDATE_FAILED.
 */
package com.lge.cmsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;

import com.lge.cmsettings.connection.ConnectionService;
import com.lge.cmsettings.fragment.SettingMainFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * A new Wi-Fi password goes to the camera, the progress screen shows, the phone rejoins the
 * camera's network with it and the screen closes with RESULT_OK; a short one is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordChangeTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void newPasswordReachesCameraAndPhoneRejoins() throws Exception {
        SettingsCamera camera = SettingsCamera.start(folder.getRoot());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingMainFragment main = (SettingMainFragment) activity.getFragmentManager().findFragmentById(ViewIdResources.container);
        SettingsCamera.waitFor(() -> camera.ssid.equals(String.valueOf(main.findPreference("wifi").getSummary())));

        SettingsCamera.click(main, "wifi");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText password = dialog.findViewById(ViewIdResources.password);
        Button save = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Seven characters leave Save disabled; ten enable it.
        password.setText("short12");
        assertFalse(save.isEnabled());
        password.setText("newpass123");
        assertTrue(save.isEnabled());
        com.lge.cam.Phone.tap(save);

        Intent progress = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Constants.ACTION_SHOW_CHANGE_PROGRESS, progress.getAction());
        ActivityController<SettingPasswordActivity> screen = Robolectric.buildActivity(SettingPasswordActivity.class, progress).setup();

        // A one-element array lets the lambda hand the found intent out.
        Intent[] rejoin = new Intent[1];
        // Each poll drains the record of started services until the connection service turns up.
        SettingsCamera.waitFor(() -> (rejoin[0] = startedConnectionService()) != null);
        // The camera keeps the password Base64-encoded under "_wifiPW"; decoded, it must be the
        // new one.
        assertEquals("newpass123", new String(Base64.decode(camera.setting("_wifiPW").getAsString(), Base64.DEFAULT)));
        // Robolectric does not run started services by itself. The captured intent is run through
        // create and then startCommand, with flags 0 and start id 1.
        Robolectric.buildService(ConnectionService.class, rejoin[0]).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
        WifiConfiguration network = wifi.getConfiguredNetworks().get(0);
        // WifiConfiguration keeps a passphrase in double quotes.
        assertEquals("\"newpass123\"", network.preSharedKey);
        // The last network enabled is the one saved by SettingsCamera.start, now carrying the new
        // key.
        assertEquals(network.networkId, (int) shadowOf(wifi).getLastEnabledNetwork().first);
        assertTrue(screen.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());
    }

    @Test
    public void progressClosesWithUpdateFailedWhenThePhoneHasNoSavedNetwork() {
        // No SettingsCamera.start here, so the phone has no saved network to rejoin.
        ActivityController<SettingPasswordActivity> screen = Robolectric.buildActivity(SettingPasswordActivity.class,
                new Intent(Constants.ACTION_SHOW_CHANGE_PROGRESS)).setup();
        // The service gets a password-changed action with the network name and new password as
        // extras.
        Intent rejoin = new Intent(RuntimeEnvironment.getApplication(), ConnectionService.class)
                .setAction("com.lge.cmsettings.intent.action.PASSWORD_CHANGED")
                .putExtra("ssid", "CAMERA")
                .putExtra("password", "newpass123");
        Robolectric.buildService(ConnectionService.class, rejoin).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(screen.get().isFinishing());
        // With nothing to rejoin, the progress screen reports failure instead of OK.
        assertEquals(Constants.RESULT_UPDATE_FAILED, shadowOf(screen.get()).getResultCode());
    }

    /** The start of the settings' connection service among the services that the app started. */
    private static Intent startedConnectionService() {
        // Returns null once the record of started services is empty.
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (ConnectionService.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }
}
