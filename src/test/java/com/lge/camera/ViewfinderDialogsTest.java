package com.lge.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.widget.TextView;

import com.lge.adsuclient.receiver.DmDeviceActionReceiver;
import com.lge.camera.app.CameraModuleBase;
import com.lge.camera.dialog.SoftwareUpdateDialog;
import com.lge.camera.res.StringIds;
import com.lge.camera.res.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.file.Files;

/** The viewfinder's dialogs, over the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ViewfinderDialogsTest {
    @After
    public void closeLeftOpen() {
        Viewfinder.closeLeftOpen();
    }

    /** The message of the dialog that shows, or null. */
    static String shown(Viewfinder vf) {
        TextView message = vf.activity.findViewById(ViewIds.body_message);
        return message == null || !message.isShown() ? null : message.getText().toString();
    }

    /** The message that shows, once a location-tag question that came late is answered No. */
    static String shownPastQuestion(Viewfinder vf) {
        if (vf.activity.getString(StringIds.tag_location_msg).equals(shown(vf))) {
            SettingsMenuTest.tap(vf.activity.findViewById(ViewIds.cancel_btn));
        }
        return shown(vf);
    }

    /** Opens the viewfinder with its live preview; a location-tag question is answered No. */
    static Viewfinder openReady() throws Exception {
        return openReady(Files.createTempDirectory("camera").toFile());
    }

    /** Opens it so on a camera whose files are in the given folder. */
    static Viewfinder openReady(File folder) throws Exception {
        Viewfinder vf = Viewfinder.open(folder);
        String question = vf.activity.getString(StringIds.tag_location_msg);
        if (Viewfinder.waitFor(() -> question.equals(shown(vf)))) {
            SettingsMenuTest.tap(vf.activity.findViewById(ViewIds.cancel_btn));
        }
        vf.showPreview();
        return vf;
    }

    /**
     * Opens the viewfinder with its live preview; the location-tag question of the first start is
     * answered with the given button.
     */
    static Viewfinder openAnswering(int button) throws Exception {
        return answer(openAtQuestion(), button);
    }

    /** Opens the viewfinder up to the location-tag question of the first start. */
    static Viewfinder openAtQuestion() throws Exception {
        Viewfinder vf = Viewfinder.open();
        String question = vf.activity.getString(StringIds.tag_location_msg);
        // the first start takes its time on a busy machine: up to thirty seconds
        assertTrue(Viewfinder.waitFor(() -> question.equals(shown(vf))) || Viewfinder.waitFor(() -> question.equals(shown(vf)))
                || Viewfinder.waitFor(() -> question.equals(shown(vf))));
        return vf;
    }

    /** Answers the question with the button; the live preview then shows. */
    static Viewfinder answer(Viewfinder vf, int button) throws Exception {
        SettingsMenuTest.tap(vf.activity.findViewById(button));
        assertEquals(null, shown(vf));
        vf.showPreview();
        return vf;
    }

    /** The title of the dialog that shows. */
    static String title(Viewfinder vf) {
        return ((TextView) vf.activity.findViewById(ViewIds.alertTitle)).getText().toString();
    }

    static CameraModuleBase module(Viewfinder vf) throws ReflectiveOperationException {
        Field field = vf.activity.getClass().getDeclaredField("currentModule");
        field.setAccessible(true);
        return (CameraModuleBase) field.get(vf.activity);
    }

    @Test
    public void tagLocationOnFirstStart() throws Exception {
        Viewfinder vf = openAtQuestion();
        // the question reads as words, not as the names of its strings
        assertEquals("Tag locations", title(vf));
        assertEquals("Tag your pictures and videos with the place where they were taken?", shown(vf));
        answer(vf, ViewIds.ok_btn);
        assertEquals("on", vf.activity.getCurSettingValue("key_geotagging"));
        vf.close();
    }

    @Test
    public void storageFullWhenTheCameraHasNoRoom() throws Exception {
        // the camera's card is full before the viewfinder opens (a sparse file: no room taken here)
        File folder = Files.createTempDirectory("camera").toFile();
        File dcim = new File(folder, "DCIM");
        dcim.mkdirs();
        try (RandomAccessFile fill = new RandomAccessFile(new File(dcim, "FILL.BIN"), "rw")) {
            fill.setLength((4L << 30) - (10L << 20));
        }
        Viewfinder vf = Viewfinder.open(folder);
        vf.showPreview();
        CameraModuleBase module = module(vf);
        // the shot is refused with the note (the first sight of a full card may show it at once)
        String full = vf.activity.getString(StringIds.external_storage_full_msg_for_friends);
        assertTrue(Viewfinder.waitFor(() -> {
            if (shownPastQuestion(vf) == null && module.getCameraState() == 1) {
                SettingsMenuTest.tap(vf.activity.findViewById(ViewIds.shutter_bottom_comp));
            }
            return full.equals(shown(vf));
        }));
        assertEquals("Note", title(vf));
        assertEquals(1, dcim.list().length);
        vf.close();
    }

    @Test
    public void softwareUpdateOkAsksTheFirmwareUpdate() throws Exception {
        Viewfinder vf = openReady();
        // the logo setting needs a listed camera model: the app offers the software update
        vf.activity.childSettingMenuClicked("key-logo", "on");
        assertTrue(Viewfinder.waitFor(() -> shownPastQuestion(vf) != null));
        SettingsMenuTest.tap(vf.activity.findViewById(ViewIds.ok_btn));
        assertEquals(null, shown(vf));
        boolean broadcast = false;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            broadcast |= SoftwareUpdateDialog.UPDATE_ACTION.equals(intent.getAction());
        }
        assertTrue(broadcast);
        // the firmware-update area takes it
        boolean taken = false;
        for (BroadcastReceiver receiver : shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(SoftwareUpdateDialog.UPDATE_ACTION))) {
            taken |= receiver instanceof DmDeviceActionReceiver;
        }
        assertTrue(taken);
        vf.close();
    }
}
