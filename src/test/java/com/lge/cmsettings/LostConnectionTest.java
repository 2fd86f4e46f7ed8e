package com.lge.cmsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.lge.cmsettings.preference.CmSettingsPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

/**
 * When the camera's network drops, the disconnected screen shows; Reconnect asks the
 * connecting screen, and once the phone is back on the camera the settings carry on.
 */
@RunWith(RobolectricTestRunner.class)
public class LostConnectionTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void droppedCameraShowsDisconnectedScreenUntilReconnected() throws Exception {
        SettingsCamera.start(folder.getRoot());
        WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
        // The camera's connection info is kept before the drop, so putting it back later stands
        // for the phone rejoining.
        WifiInfo camera = wifi.getConnectionInfo();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // A fresh WifiInfo carries no network, so the phone is on nothing.
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance());
        activity.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        // Idling the main looper delivers the broadcast to receivers that the activity registered.
        shadowOf(Looper.getMainLooper()).idle();
        // The intent the activity started for a result, taken from the shadow's record.
        Intent lost = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Constants.ACTION_SHOW_DISCONNECTED_UI, lost.getAction());

        // The disconnected screen is built from the same intent the main screen sent.
        ActivityController<DisconnectedActivity> screen = Robolectric.buildActivity(DisconnectedActivity.class, lost).setup();
        com.lge.cam.Phone.tap(screen.get().findViewById(ViewIdResources.reconnect_button));
        Intent connect = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        assertEquals("com.lge.sc.CONNECT_BY_OTHERS", connect.getAction());
        // resolveActivity looks the action up in the manifest, proving it leads to the connecting
        // screen.
        assertEquals("com.lge.cam.connection.ConnectingActivity",
                activity.getPackageManager().resolveActivity(connect, 0).activityInfo.name);

        shadowOf(wifi).setConnectionInfo(camera);
        // Two seconds of main-looper time let delayed messages posted by the screen run before its
        // finish is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screen.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());
        // Robolectric does not pass the result back by itself; the test hands RESULT_OK to
        // MainActivity under REQUEST_DISCONNECTED.
        shadowOf(activity).callOnActivityResult(Constants.REQUEST_DISCONNECTED, Activity.RESULT_OK, null);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wifiTurnedOnWithoutTheCameraShowsDisconnectedScreen() throws Exception {
        SettingsCamera.start(folder.getRoot());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance());
        // Arguments: state DISCONNECTED, type Wi-Fi, subtype 0, available true, connected false.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, false));
        activity.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Constants.ACTION_SHOW_DISCONNECTED_UI, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void failedUpdateCheckKeepsTheCameraFingerprint() throws Exception {
        SettingsCamera.start(folder.getRoot());
        Robolectric.buildActivity(MainActivity.class).setup();
        CmSettingsPreferences prefs = new CmSettingsPreferences(RuntimeEnvironment.getApplication());
        // String.valueOf turns a null fingerprint into "null", so the wait keeps polling instead
        // of throwing before the first answer.
        SettingsCamera.waitFor(() -> String.valueOf(prefs.getFingerPrint()).startsWith("FP_"));
        String fingerprint = prefs.getFingerPrint();

        stubs.camera.CameraStandIn.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // the settings' periodic update check
        // A broadcast whose action starts with the fingerprint prefix marks the end of the check.
        SettingsCamera.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> String.valueOf(i.getAction()).startsWith("com.lge.cmsettings.fingerprint.")));
        shadowOf(Looper.getMainLooper()).idle();
        // The failed check must leave the saved fingerprint exactly as before.
        assertEquals(fingerprint, prefs.getFingerPrint());
    }
}
