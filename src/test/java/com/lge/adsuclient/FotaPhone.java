package com.lge.adsuclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import com.lge.adsuclient.dmclient.controller.DmClientController;
import com.lge.adsuclient.dmclient.datastorage.ExecCmdInfoStore;
import com.lge.adsuclient.dmclient.datastorage.FotaPreferences;
import com.lge.adsuclient.dmclient.state.DmAgentState;
import com.lge.adsuclient.receiver.DmDeviceActionReceiver;
import com.lge.adsuclient.service.DmServiceProcessor;
import com.lge.adsuclient.ui.DmDialogView;
import com.lge.adsuclient.ui.NotificationHelper;
import com.lge.adsuclient.util.AppContext;
import com.lge.adsuclient.util.PrefsHelper;
import com.lge.octopus.CameraHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubs.camera.CameraStandIn;
import stubs.fota.FotaServerStandIn;

/**
 * The phone side of the firmware-update tests: a fresh app process with the camera stand-in and
 * the update server stand-in running, broadcasts delivered as the system delivers them (manifest
 * receiver, then the started service), and the dialog activity started when the app starts it.
 */
final class FotaPhone {
    final Application app = RuntimeEnvironment.getApplication();
    final FotaServerStandIn server;
    final File camera;
    private ActivityController<DmDialogView> dialogs;

    FotaPhone(File folder) throws Exception {
        // a new process: the last case's client thread is gone and the client's statics start empty
        endClientThread();
        AppContext.setContext(null);
        AppContext.setActivity(null);
        AppContext.setEnabled(true);
        ExecCmdInfoStore.clearExecCmdInfo();
        forget(DmDeviceActionReceiver.class, "sInstance");
        DmAgentState.setAgentState(0);
        DmAgentState.setDlState(0);
        DmAgentState.setSyncState(0);
        NotificationHelper.instance = null;
        forget(FotaPreferences.class, "prefs");
        forget(PrefsHelper.class, "prefs");
        camera = new File(folder, "camera");
        CameraStandIn.start(camera);
        server = FotaServerStandIn.start();
        server.reset();
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 19, 1 << 19);
        // The phone is online over mobile data and lists no network object: the emulated
        // platform cannot open a connection through a Network, so the camera is reached on the
        // default route, as the client does when no network is listed.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(connectivity).clearAllNetworks();
    }

    /** Lets the last case's controller thread finish its message and end, and forgets the controller. */
    private static void endClientThread() throws Exception {
        Field looper = DmClientController.class.getDeclaredField("looper");
        Field worker = DmClientController.class.getDeclaredField("workerThread");
        looper.setAccessible(true);
        worker.setAccessible(true);
        Thread thread = (Thread) worker.get(null);
        if (looper.get(null) != null) {
            ((Looper) looper.get(null)).quit();
        }
        if (thread != null) {
            thread.join(60000);
            assertFalse("the last case's client thread still runs", thread.isAlive());
        }
        for (String field : new String[] {"instance", "sessionManager", "handler", "workerThread", "looper"}) {
            forget(DmClientController.class, field);
        }
    }

    /** Empties a static cache that a new process would start without. */
    private static void forget(Class<?> owner, String field) throws ReflectiveOperationException {
        Field cache = owner.getDeclaredField(field);
        cache.setAccessible(true);
        cache.set(null, null);
    }

    /** The consent given on the terms screen. */
    void agree() {
        broadcast(new Intent("com.lge.sc.adsuclient.EULA_AGREED").putExtra("type", "GLOBAL").putExtra("agree", true));
        waitFor("the consent", FotaPreferences::isAutoCheckEnabled);
    }

    /** The user's check from the settings, confirmed in its first dialog. */
    void userCheck() {
        broadcast(new Intent("com.lge.sc.adsuclient.ACTION_CHECK_FOR_SW_UPDATE"));
        press(waitForDialog(""), DialogInterface.BUTTON_POSITIVE);
    }

    /** A request to the camera stand-in, as JSON. */
    void camera(String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(CameraHost.url(path)).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }

    /** Sends the broadcast and runs the service that the receiver starts, until it is done. */
    void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
            assertNotNull("the receiver started no DmServiceProcessor", started);
        } while (started.getComponent() == null
                || !DmServiceProcessor.class.getName().equals(started.getComponent().getClassName()));
        Robolectric.buildService(DmServiceProcessor.class, started).create().startCommand(0, 1);
    }

    /** Waits, pumping the main thread and starting the dialog activity when the app asks for it. */
    void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (dialogs != null && dialogs.get().isFinishing()) {
                // as on a phone, a finished dialog activity is gone before the next one starts
                dialogs.pause().stop().destroy();
                dialogs = null;
            }
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && DmDialogView.class.getName().equals(next.getComponent().getClassName())) {
                    if (dialogs == null) {
                        dialogs = Robolectric.buildActivity(DmDialogView.class, next).setup();
                    } else {
                        dialogs.newIntent(next);
                    }
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits for the dialog activity to show a dialog whose text holds the given words. */
    Dialog waitForDialog(String words) {
        waitFor("a dialog saying \"" + words + "\"", () -> shows(words));
        return ShadowDialog.getLatestDialog();
    }

    static boolean shows(String words) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        CharSequence message = shadowOf((AlertDialog) dialog).getMessage();
        return message != null && message.toString().contains(words);
    }

    static void press(Dialog dialog, int button) {
        com.lge.cam.Phone.tap(((AlertDialog) dialog).getButton(button));
    }

    Activity dialogView() {
        return dialogs == null ? null : dialogs.get();
    }
}
