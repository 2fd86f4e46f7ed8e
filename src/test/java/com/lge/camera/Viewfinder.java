package com.lge.camera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.TextureView;
import android.view.View;

import com.google.gson.JsonParser;
import com.lge.camera.app.BaseCameraModule;
import com.lge.camera.app.CameraActivity;
import com.lge.camera.app.CameraModuleBase;
import com.lge.camera.device.CameraHolder;
import com.lge.camera.log.FeatureFlags;
import com.lge.camera.res.ViewIds;
import com.lge.camera.util.CheckStatusManager;
import com.lge.octopus.OctopusManager;
import com.lge.octopus.tentacles.wifi.client.WifiClientService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.camera.CameraStandIn;

/** The phone joined to the camera stand-in's network, and the viewfinder opened on it. */
final class Viewfinder {
    static final String SSID = "CAM_STANDIN.OSC";
    final CameraStandIn camera;
    final ActivityController<CameraActivity> controller;
    final CameraActivity activity;
    /** The viewfinder that is open, else null. */
    private static Viewfinder open;
    /** The application of the test that opened the last viewfinder. */
    private static Application phone;

    private Viewfinder(CameraStandIn camera, ActivityController<CameraActivity> controller) {
        this.camera = camera;
        this.controller = controller;
        this.activity = controller.get();
    }

    static Viewfinder open() throws Exception {
        return open(Files.createTempDirectory("camera").toFile());
    }

    /** Opens the viewfinder on a camera whose files are in the given folder. */
    static Viewfinder open(File folder) throws Exception {
        // a new test is a new phone process: Robolectric has quit the last test's camera threads,
        // so the camera that the last viewfinder left held is dropped, not reconnected
        CameraHolder.getInstance().tearDown();
        CameraStandIn camera = CameraStandIn.start(folder);
        Application app = RuntimeEnvironment.getApplication();
        // nor what they wrote late into its settings (such as the first start's question asked);
        // a test's own settings stay for its next viewfinder
        if (app != phone) {
            phone = app;
            for (String name : new String[]{"Main_CameraAppConfig", "full", "half"}) {
                app.getSharedPreferences(name, 0).edit().clear().commit();
            }
            // nor a check-out whose close, 3 s later, Robolectric dropped with the last test's
            // screen: it would keep the new process from ever checking out
            Field checkingOut = CheckStatusManager.class.getDeclaredField("sIsShowToast");
            checkingOut.setAccessible(true);
            checkingOut.setBoolean(null, false);
        }
        WifiClientService wifiService = Robolectric.buildService(WifiClientService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WifiClientService.class),
                wifiService.onBind(null));
        OctopusManager.release();
        OctopusManager.init(app);
        NetworkInfo joined = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(joined);
        // the network is the camera's access point (its name ends in ".OSC")
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo() == null ? ShadowWifiInfo.newInstance() : wifi.getConnectionInfo();
        shadowOf(info).setSSID(SSID);
        shadowOf(wifi).setConnectionInfo(info);
        ShadowLooper.idleMainLooper();
        open = new Viewfinder(camera, Robolectric.buildActivity(CameraActivity.class).setup());
        open.startUp();
        // Robolectric draws no GL, so the planet preview's GL surface never comes: the phone takes
        // the app's own fallback to the texture view (restricted) from the start, as after a failed
        // GL preview, rather than when the first media error happens to come
        FeatureFlags.setRestricted(true);
        return open;
    }

    /**
     * Runs the screen, task by task, until it comes to the camera's start-up thread's call to set
     * the camera up (message 8), and lets the thread, which sends it just before it sets up the
     * preview, finish first: the order that most runs take. Both send the camera's GPS: the
     * preview on, the screen as the location setting. Run in steps on a busy machine, the screen
     * could come first; the camera then kept its GPS on and the first start's question was not
     * asked.
     */
    private void startUp() throws Exception {
        Field thread = BaseCameraModule.class.getDeclaredField("mCameraStartUpThread");
        Field handler = BaseCameraModule.class.getDeclaredField("mHandler");
        Field head = MessageQueue.class.getDeclaredField("mMessages");
        thread.setAccessible(true);
        handler.setAccessible(true);
        head.setAccessible(true);
        ShadowLooper screen = shadowOf(Looper.getMainLooper());
        boolean called = false;
        for (int i = 0; i < 300; i++) {
            Thread.sleep(50);
            while (!screen.isIdle()) {
                CameraModuleBase module = ViewfinderDialogsTest.module(this);
                Message next = (Message) head.get(Looper.getMainLooper().getQueue());
                if (next != null && next.what == 8 && next.getTarget() == handler.get(module)) {
                    Thread startUp = (Thread) thread.get(module);
                    if (startUp != null) {
                        startUp.join(10000);
                    }
                    called = true;
                }
                screen.runOneTask();
            }
            // the module that the screen changed to on its start has a start-up of its own
            Thread startUp = (Thread) thread.get(ViewfinderDialogsTest.module(this));
            if (called && (startUp == null || !startUp.isAlive())) {
                return;
            }
        }
    }

    /**
     * Closes the viewfinder that a test left open (it failed before its close), in the test's own
     * run: else its camera connection still runs and reaches into the next test's camera.
     */
    static void closeLeftOpen() {
        if (open != null) {
            open.close();
        }
    }

    /** Idles the main looper until the condition holds, at most ten seconds. */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return condition.getAsBoolean();
    }

    /**
     * Whether the screen holds the camera's state as the camera has it now: the phone has read the
     * camera's current state (its fingerprint), and the screen has handled a state report since. A
     * tap that follows a change on the camera waits for this, as a person waits for the screen;
     * else the camera's report of the change, still on its way, reaches the screen after the tap.
     */
    boolean inStep() {
        try (InputStream in = new URL("http://" + camera.address() + "/osc/state").openStream()) {
            String fingerprint = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("fingerprint").getAsString();
            int read = lastLogged("{\"fingerprint\":\"" + fingerprint + "\"");
            return read >= 0 && lastLogged("-interval- send status:") > read;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Taps the view by touch until the condition holds (the camera takes a tap once it is ready),
     * at most ten seconds. The view is looked up for each tap: a restart of the preview lays the
     * quick buttons out anew, and a tap on a button that left the screen meanwhile is lost.
     */
    boolean tapUntil(int viewId, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 16 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            SettingsMenuTest.tap(activity.findViewById(viewId));
            // a restart of the preview covers the screen for a while: the next tap waits a little
            for (int j = 0; j < 12 && !condition.getAsBoolean(); j++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
        }
        return condition.getAsBoolean();
    }

    /**
     * Lets the phone's clock run on by so many milliseconds, in step with the camera's (real) clock,
     * running what falls due on the way.
     */
    static void advanceClock(long millis) throws InterruptedException {
        for (long step = 0; step < millis; step += 100) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Whether the app logged a message containing the text (the device layer logs each answer it takes). */
    static boolean logged(String text) {
        return lastLogged(text) >= 0;
    }

    /** The place in the app's log of the last message that contains the text, -1 for none. */
    static int lastLogged(String text) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (int i = logs.size() - 1; i >= 0; i--) {
            if (logs.get(i).msg != null && logs.get(i).msg.contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Once the live preview runs, gives the preview's TextureView its surface, as the screen does
     * when the view is laid out (Robolectric draws no window, so it never does).
     */
    void showPreview() throws InterruptedException {
        if (!waitFor(() -> logged("onStartPreviewResult success : true"))) {
            throw new AssertionError("the live preview did not start");
        }
        TextureView view = activity.findViewById(ViewIds.preview_texture_view);
        SurfaceTexture texture = new SurfaceTexture(0);
        view.setSurfaceTexture(texture);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 1280, 720);
        settle();
    }

    /** Where the view lies in its window. */
    static Rect rect(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** Whether the view is shown, has a size and lies wholly inside its window. */
    static boolean inWindow(View view) {
        View root = view.getRootView();
        Rect at = rect(view);
        return view.isShown() && !at.isEmpty() && new Rect(0, 0, root.getWidth(), root.getHeight()).contains(at);
    }

    /** Lets the app finish what it is doing (its log stays quiet for 300 ms), at most five seconds. */
    static void settle() throws InterruptedException {
        int before = -1;
        for (int i = 0; i < 16 && before != ShadowLog.getLogs().size(); i++) {
            before = ShadowLog.getLogs().size();
            ShadowLooper.idleMainLooper();
            Thread.sleep(300);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Leaves the viewfinder; the camera that the app keeps for a quick return is let go, so that
     * the next test starts as a new run of the app does. As on a phone, each step of leaving comes
     * after the work already queued on the screen (a stream's event, a state report), which so
     * reaches the viewfinder while it is still open, not a closed one (Robolectric runs a step at
     * once, ahead of that work).
     */
    void close() {
        open = null;
        ShadowLooper.idleMainLooper();
        controller.pause();
        ShadowLooper.idleMainLooper();
        controller.stop();
        ShadowLooper.idleMainLooper();
        controller.destroy();
        CameraHolder.getInstance().tearDown();
    }
}
