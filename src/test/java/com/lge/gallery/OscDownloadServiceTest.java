package com.lge.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.lge.gallery.data.osc.connection.service.OscDownloadService;
import com.lge.gallery.rc.helper.AccessoryCameraPaths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import stubs.camera.CameraStandIn;

/** Download: a camera file comes into the phone's storage and is handed to the media scanner. */
@RunWith(RobolectricTestRunner.class)
public class OscDownloadServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aCameraFileIsDownloadedToThePhone() throws Exception {
        CameraStandIn camera = CameraStandIn.start(folder.getRoot());
        byte[] content = new byte[48 * 1024];
        new Random(1).nextBytes(content);
        File remote = new File(camera.folder(), "DCIM/V_0001.mp4");
        remote.getParentFile().mkdirs();
        Files.write(remote.toPath(), content);
        OscSourceTest.onCameraWifi();
        Application app = RuntimeEnvironment.getApplication();

        Intent intent = new Intent();
        intent.setClassName(app, "com.lge.gallery.data.osc.connection.service.OscDownloadService");
        intent.putExtra("remote_uri", "/DCIM/V_0001.mp4");
        intent.putExtra("size", (long) content.length);
        intent.putExtra("is360", false);
        intent.putExtra("datetaken", 1000L);
        Robolectric.buildService(OscDownloadService.class, intent).create().startCommand(0, 1);

        File local = new File(Environment.getExternalStorageDirectory(),
                AccessoryCameraPaths.accessoryCameraDir + "/V_0001.mp4");
        // The host's media scanner records the scan request (it calls no one back).
        long end = System.currentTimeMillis() + 10000;
        while (!ShadowMediaScannerConnection.getSavedPaths().contains(local.getPath())
                && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(local.getPath()));
        assertArrayEquals(content, Files.readAllBytes(local.toPath()));
        assertFalse(new File(local.getPath() + ".tmp").exists());
    }
}
