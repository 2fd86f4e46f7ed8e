/*
 * Checks how the viewfinder reacts to Wi-Fi conditions set on Robolectric's shadow WifiManager.
 * One test changes the reported signal strength while the preview runs and waits for the
 * unavailable cover view to appear and then go away. The other broadcasts that Wi-Fi is disabled,
 * then checks the toast and that the activity finishes. Viewfinder.waitFor polls each condition
 * because the app reacts asynchronously, and the @After hook calls Viewfinder.closeLeftOpen after
 * every test.
 */
package com.lge.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import com.lge.camera.res.StringIds;
import com.lge.camera.res.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The viewfinder's Wi-Fi signal receiver (WifiRssiReceiver) polls the signal; a weak
 * one covers the preview with the "unavailable" view, and a strong one takes it away again.
 */
@RunWith(RobolectricTestRunner.class)
public class WeakSignalTest {
    @After
    public void closeLeftOpen() {
        Viewfinder.closeLeftOpen();
    }

    /**
     * Builds a WifiInfo with the given RSSI and an SSID equal to Viewfinder.SSID, then installs it
     * as the connection info of the application's WifiManager, so the next read of the connection
     * sees this strength.
     */
    private static void signal(int rssi) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setRssi(rssi);
        shadowOf(info).setSSID(Viewfinder.SSID);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
    }

    @Test
    public void weakSignalCoversThePreview() throws Exception {
        // The signal is set to -50 dBm before opening, so the first reading is already strong.
        signal(-50);
        Viewfinder vf = Viewfinder.open();
        View unavailable = vf.activity.findViewById(ViewIds.preview_cover_view_unavailable);
        // The cover is checked only after the log shows that the preview started.
        assertTrue(Viewfinder.waitFor(() -> Viewfinder.logged("onStartPreviewResult success : true")));
        assertTrue(unavailable.getVisibility() != View.VISIBLE);
        // -80 dBm is expected to raise the cover, and going back to -50 must lower it, so both
        // directions of the change are tested.
        signal(-80);
        assertTrue(Viewfinder.waitFor(() -> unavailable.getVisibility() == View.VISIBLE));
        signal(-50);
        assertTrue(Viewfinder.waitFor(() -> unavailable.getVisibility() != View.VISIBLE));
        vf.close();
    }

    @Test
    public void wifiTurnedOffEndsTheViewfinder() throws Exception {
        Viewfinder vf = Viewfinder.open();
        assertTrue(Viewfinder.waitFor(() -> Viewfinder.logged("onStartPreviewResult success : true")));
        // The broadcast carries the "wifi_state" extra with WIFI_STATE_DISABLED, as the system's
        // state-change action does.
        vf.activity.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra("wifi_state", WifiManager.WIFI_STATE_DISABLED));
        // the session's end is told, and the viewfinder closes three seconds later
        Viewfinder.advanceClock(3500);
        // The 3500 ms advance is half a second past the three-second delay, so the delayed close
        // has run before the toast and isFinishing are checked.
        assertEquals(vf.activity.getString(StringIds.camera_unavailable_try_again_later), ShadowToast.getTextOfLatestToast());
        assertTrue(vf.activity.isFinishing());
        vf.close();
    }
}
