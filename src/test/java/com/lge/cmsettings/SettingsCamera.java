package com.lge.cmsettings;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lge.cmsettings.connection.WifiConnectionState;
import com.lge.cmsettings.sync.SettingsManager;
import com.lge.octopus.CameraHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Test set-up shared by the settings tests: the camera stand-in with a network name that the
 * settings take for their camera, and the phone joined to that network.
 */
public final class SettingsCamera {
    final File folder;
    final String ssid;

    private SettingsCamera(File folder, String ssid) {
        this.folder = folder;
        this.ssid = ssid;
    }

    public static SettingsCamera start(File folder) throws Exception {
        stubs.camera.CameraStandIn.start(folder);
        Field prefix = WifiConnectionState.class.getDeclaredField("SSID_PREFIX");
        prefix.setAccessible(true);
        String ssid = ((String) prefix.get(null)).substring(1) + "_STANDIN";
        post("/settings/set", "{\"parameters\":[{\"_wifiSSID\":\"" + ssid + "\"}]}");

        WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
        WifiConfiguration network = new WifiConfiguration();
        network.SSID = "\"" + ssid + "\"";
        network.preSharedKey = "\"12345678\"";
        int id = wifi.addNetwork(network);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(id);
        shadowOf(wifi).setConnectionInfo(info);

        // the manager keeps the first context that asks for it; each test runs a new application
        Field instance = SettingsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return new SettingsCamera(folder, ssid);
    }

    /** One of the camera's settings as the camera keeps it. */
    JsonElement setting(String key) throws Exception {
        String reply = post("/settings/get", "{\"parameters\":[\"" + key + "\"]}");
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("results").get(key);
    }

    static String post(String path, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(CameraHost.url(path)).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.setRequestProperty("X-XSRF-Protected", "1");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Runs the main thread's messages until the condition holds (the camera answers on threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Taps a row of the settings screen on top and returns the screen that it opens. */
    public static android.app.Fragment open(MainActivity activity, String key) {
        android.app.Fragment from = current(activity);
        // a list drops a tap while it refreshes (a camera answer came in): tapped again, as a user would
        for (int i = 0; i < 3 && current(activity) == from; i++) {
            click((PreferenceFragment) from, key);
        }
        return current(activity);
    }

    /** Goes back one screen and returns the screen on top. */
    static android.app.Fragment back(MainActivity activity) {
        activity.onBackPressed();
        return current(activity);
    }

    static android.app.Fragment current(MainActivity activity) {
        activity.getFragmentManager().executePendingTransactions();
        return activity.getFragmentManager().findFragmentById(ViewIdResources.container);
    }

    /** Taps the row of the preference with this key in a settings list, by touch where it is shown. */
    static void click(PreferenceFragment fragment, String key) {
        ListView list = fragment.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                list.setSelection(i); // scrolled to it
                shadowOf(Looper.getMainLooper()).idle();
                com.lge.cam.Phone.tap(list.getChildAt(i - list.getFirstVisiblePosition()));
                return;
            }
        }
        fail("no row " + key);
    }
}
