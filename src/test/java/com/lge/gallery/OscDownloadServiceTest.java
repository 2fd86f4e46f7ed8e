/*
 * Drives OscDownloadService against a camera server rooted in each test's temporary folder, with
 * the phone put on the camera's Wi-Fi and TestMediaStore registered as the media provider. Three
 * tests start the service directly with the intent built by download; the fourth goes through
 * OscDownloadManager, which binds the service and hands it a camera item. Results arrive
 * asynchronously, so each test polls for a notification title, a broadcast, a toast or a scanned
 * path, sleeping and usually idling the main looper until a deadline. It then asserts, so a
 * timeout shows up as that assert failing.
 */
package com.lge.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.os.storage.StorageManager;
import android.provider.MediaStore;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.osc.connection.service.OscDownloadService;
import com.lge.gallery.rc.helper.AccessoryCameraPaths;
import com.lge.gallery.rc.ui.ui2d.OscDownloadManager;
import com.lge.gallery.resources.Strings;
import com.lge.gallery.util.StorageStateManager;
import com.lge.lgstitching.SurfaceCodecShadow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Random;

import stubs.camera.CameraStandIn;

/**
 * Download: a camera file comes into the phone's storage, is scanned into the media store and
 * announced; a clip that the camera did not stitch goes through the stitching engine on its way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ScanningMediaScanner.class, SurfaceCodecShadow.class, SurfaceCodecShadow.Egl.class})
public class OscDownloadServiceTest {
    // A new folder for each test, given to the camera server as its root.
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aCameraFileIsDownloadedToThePhone() throws Exception {
        CameraStandIn camera = CameraStandIn.start(folder.getRoot());
        byte[] content = new byte[48 * 1024];
        // A seeded Random gives the same 49,152 bytes on every run; the local copy is compared
        // with them byte for byte below.
        new Random(1).nextBytes(content);
        File remote = new File(camera.folder(), "DCIM/V_0001.mp4");
        remote.getParentFile().mkdirs();
        Files.write(remote.toPath(), content);
        OscSourceTest.onCameraWifi();
        // The datetaken query at the end of this test reads from this provider.
        Robolectric.setupContentProvider(TestMediaStore.class, "media");
        Application app = RuntimeEnvironment.getApplication();

        // startCommand(0, 1) passes flags 0 and start id 1; the outcome is polled for below
        // instead of being checked at once.
        Robolectric.buildService(OscDownloadService.class, download("/DCIM/V_0001.mp4", content.length))
                .create().startCommand(0, 1);

        // The expected copy: the accessory camera folder under external storage, with the remote
        // file's name.
        File local = new File(Environment.getExternalStorageDirectory(),
                AccessoryCameraPaths.accessoryCameraDir + "/V_0001.mp4");
        // Once the media scanner has the file, its row takes the camera's date, the end is broadcast
        // and the notification says so.
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String downloaded = app.getString(Strings.sp_downloaded);
        // Ten-second deadline. Each pass sleeps 50 ms and idles the main looper so that work
        // posted there runs; if time runs out, the assert after the loop fails.
        long end = System.currentTimeMillis() + 10000;
        while (!downloaded.equals(title(nm.getActiveNotifications())) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(downloaded, title(nm.getActiveNotifications()));
        assertTrue(broadcast("com.lge.gallery.data.osc.connection.service.DOWNLOAD_COMPLETED"));
        assertArrayEquals(content, Files.readAllBytes(local.toPath()));
        // No .tmp sibling of the local file may remain once the download has finished.
        assertFalse(new File(local.getPath() + ".tmp").exists());
        try (Cursor c = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[] {"datetaken"}, "_data=?", new String[] {local.getPath()}, null)) {
            assertTrue(c.moveToFirst());
            // 1000 is the datetaken extra that download puts on the intent.
            assertEquals(1000L, c.getLong(0));
        }
    }

    @Test
    public void aFileWithoutExtensionThatThePhoneHasComesUnderANewName() throws Exception {
        CameraStandIn camera = CameraStandIn.start(folder.getRoot());
        byte[] content = new byte[4096];
        new Random(2).nextBytes(content);
        // CLIP has no extension; the expected local name appends (1) to the whole name.
        File remote = new File(camera.folder(), "DCIM/CLIP");
        remote.getParentFile().mkdirs();
        Files.write(remote.toPath(), content);
        OscSourceTest.onCameraWifi();
        Robolectric.setupContentProvider(TestMediaStore.class, "media");
        File dir = new File(Environment.getExternalStorageDirectory(), AccessoryCameraPaths.accessoryCameraDir);
        dir.mkdirs();
        // A one-byte file already holds the name locally; it is read back unchanged below, so the
        // download must not overwrite it.
        Files.write(new File(dir, "CLIP").toPath(), new byte[] {1});

        Robolectric.buildService(OscDownloadService.class, download("/DCIM/CLIP", content.length))
                .create().startCommand(0, 1);

        File local = new File(dir, "CLIP(1)");
        long end = System.currentTimeMillis() + 10000;
        while (!broadcast("com.lge.gallery.data.osc.connection.service.DOWNLOAD_COMPLETED")
                && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(broadcast("com.lge.gallery.data.osc.connection.service.DOWNLOAD_COMPLETED"));
        assertArrayEquals(content, Files.readAllBytes(local.toPath()));
        assertArrayEquals(new byte[] {1}, Files.readAllBytes(new File(dir, "CLIP").toPath()));
    }

    // Reads the title of the first active notification only. It returns null when none is posted,
    // and the string "null" when the notification has no title; either fails the comparison with
    // the expected title.
    private static String title(android.service.notification.StatusBarNotification[] posted) {
        return posted.length == 0 ? null
                : String.valueOf(posted[0].getNotification().extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    /** The intent that starts a download by class name, as the player sends it. */
    private static Intent download(String remoteUri, long size) {
        // The service is named by a class-name string rather than a class literal. The extras
        // carry the camera-side path, the byte count, the 360 flag and the date that the local
        // media row should get.
        Intent intent = new Intent();
        intent.setClassName(RuntimeEnvironment.getApplication(),
                "com.lge.gallery.data.osc.connection.service.OscDownloadService");
        intent.putExtra("remote_uri", remoteUri);
        intent.putExtra("size", size);
        intent.putExtra("is360", false);
        intent.putExtra("datetaken", 1000L);
        return intent;
    }

    // True if any broadcast sent through the test application so far has this action, so a check
    // also sees broadcasts made before it.
    private static boolean broadcast(String action) {
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(sent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aCancelStopsTheDownloadAndAFailureIsBroadcast() throws Exception {
        CameraStandIn camera = CameraStandIn.start(folder.getRoot());
        File remote = new File(camera.folder(), "DCIM/V_0002.mp4");
        remote.getParentFile().mkdirs();
        // 16 << 20 = 16,777,216 zero bytes, so that the transfer is still running when the cancel
        // arrives.
        Files.write(remote.toPath(), new byte[16 << 20]);
        OscSourceTest.onCameraWifi();
        Robolectric.setupContentProvider(TestMediaStore.class, "media");
        File local = new File(Environment.getExternalStorageDirectory(),
                AccessoryCameraPaths.accessoryCameraDir + "/V_0002.mp4");

        // A second start with the cancel extra, while the first one runs, stops it.
        org.robolectric.android.controller.ServiceController<OscDownloadService> controller =
                Robolectric.buildService(OscDownloadService.class, download("/DCIM/V_0002.mp4", 16 << 20));
        // create and the first start (id 1) go to one service instance; withIntent swaps the
        // intent on the same controller, so the cancel start (id 2) reaches that same instance.
        controller.create().startCommand(0, 1);
        controller.withIntent(download("/DCIM/V_0002.mp4", 16 << 20).putExtra("download_cancel", true))
                .startCommand(0, 2);
        // The service says so in a toast once the transfer has stopped.
        String canceled = RuntimeEnvironment.getApplication().getString(Strings.sp_canceled_NORMAL);
        long end = System.currentTimeMillis() + 10000;
        // Polls every 20 ms for up to ten seconds, idling the main looper so the toast can be
        // shown.
        while (!canceled.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(canceled, ShadowToast.getTextOfLatestToast());
        assertFalse(new File(local.getPath() + ".tmp").exists());
        // A cancel leaves neither the partial .tmp file nor a final file behind.
        assertFalse(local.exists());
        assertFalse(broadcast("com.lge.gallery.data.osc.connection.service.DOWNLOAD_COMPLETED"));

        // A file that the camera does not hold fails, and the failure is broadcast.
        Robolectric.buildService(OscDownloadService.class, download("/DCIM/V_0404.mp4", 1024))
                .create().startCommand(0, 1);
        end = System.currentTimeMillis() + 10000;
        while (!broadcast("com.lge.gallery.data.osc.connection.service.DOWNLOAD_FAILED")
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(broadcast("com.lge.gallery.data.osc.connection.service.DOWNLOAD_FAILED"));
        // The failed download leaves no .tmp under its own name either.
        assertFalse(new File(local.getParentFile(), "V_0404.mp4.tmp").exists());
    }

    @Test
    public void aVideoThatTheCameraDidNotStitchIsStitchedOnItsWay() throws Exception {
        // The camera lists the recording as not processed.
        Files.writeString(folder.getRoot().toPath().resolve("standin.json"), "{'unstitched':['V_0003.mp4']}");
        CameraStandIn camera = CameraStandIn.start(folder.getRoot());
        byte[] frames = new byte[4096];
        // Bytes 0 to 255 repeated, because the cast to byte wraps: frames[256] is 0 again.
        for (int i = 0; i < frames.length; i++) {
            frames[i] = (byte) i;
        }
        Files.write(new File(camera.folder(), "DCIM/V_0003.mp4").toPath(), frames);
        OscSourceTest.onCameraWifi();
        Robolectric.setupContentProvider(TestMediaStore.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        File root = Environment.getExternalStorageDirectory();
        File local = new File(root, AccessoryCameraPaths.accessoryCameraDir + "/V_0003.mp4");
        local.getParentFile().mkdirs();
        // registerStats takes a block count, free blocks and available blocks: 2^20 blocks with
        // 2^19 free and available, so both the root and the camera folder report free space.
        ShadowStatFs.registerStats(root, 1 << 20, 1 << 19, 1 << 19);
        ShadowStatFs.registerStats(local.getParentFile(), 1 << 20, 1 << 19, 1 << 19);
        StorageManager sm = (StorageManager) app.getSystemService(Context.STORAGE_SERVICE);
        // A mounted primary volume at root, so storage lookups find the phone storage there.
        shadowOf(sm).addStorageVolume(new StorageVolumeBuilder("primary", root, "phone",
                android.os.Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
        // The gallery keeps the storage paths that its screens last read for the whole process
        // (an earlier test's folder here): they are read afresh, as a new process would.
        StorageStateManager.initStoragePaths(app);
        // What the phone's media framework reads from the downloaded clip, and a codec that copies.
        String tmp = local.getPath() + ".tmp";
        ShadowMediaMetadataRetriever.addMetadata(tmp, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
        ShadowMediaMetadataRetriever.addMetadata(tmp, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(tmp, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "32");
        // 100 ms here agrees with the track's KEY_DURATION of 100,000 µs below.
        ShadowMediaMetadataRetriever.addMetadata(tmp, MediaMetadataRetriever.METADATA_KEY_DURATION, "100");
        ShadowMediaMetadataRetriever.addMetadata(tmp, MediaMetadataRetriever.METADATA_KEY_BITRATE, "400000");
        ShadowMediaMetadataRetriever.addMetadata(tmp, MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE, "30");
        MediaFormat video = MediaFormat.createVideoFormat("video/avc", 64, 32);
        video.setLong(MediaFormat.KEY_DURATION, 100000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(tmp), video, frames);
        // Input and output buffers of 1024 bytes each; the callback copies each input buffer to
        // the output, and the same config serves as both decoder and encoder for video/avc.
        ShadowMediaCodec.CodecConfig copy = new ShadowMediaCodec.CodecConfig(1024, 1024, (in, out) -> out.put(in));
        ShadowMediaCodec.addDecoder("video/avc", copy);
        ShadowMediaCodec.addEncoder("video/avc", copy);
        // Robolectric makes System.loadLibrary a no-op: the engine's native stand-in is loaded by path.
        String name = System.mapLibraryName("arcsoft_actioncam_jni");
        // Each directory on java.library.path that holds the mapped file name has it loaded; if
        // none does, nothing is loaded here.
        for (String dir : System.getProperty("java.library.path", "").split(File.pathSeparator)) {
            if (new File(dir, name).isFile()) {
                System.load(new File(dir, name).getAbsolutePath());
            }
        }

        // The gallery's download manager binds the service and hands it the camera's clip.
        OscDownloadService service = Robolectric.buildService(OscDownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, OscDownloadService.class), service.onBind(new Intent()));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OscDownloadManager manager = new OscDownloadManager(activity);
        // Idling the main looper after resume lets the bind complete before items are handed over.
        manager.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // cameraAlbumOf drops media objects left from earlier tests and marks the album dirty, so
        // the item is read from this camera's listing.
        ArrayList<MediaItem> items = OscSourceTest.cameraAlbumOf((AppServices) app).getMediaItem(0, 1);
        // True because standin.json lists V_0003.mp4 as unstitched.
        assertTrue(items.get(0).needsProcessing());
        manager.downloadItems(items, null);

        // A sixty-second deadline; the loop ends once the scanner has been handed the final path.
        long end = System.currentTimeMillis() + 60000;
        while (!ShadowMediaScannerConnection.getSavedPaths().contains(local.getPath())
                && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(local.getPath()));
        // Both intermediate files, the download's .tmp and the s_-prefixed .tmp, must be gone at
        // the end.
        assertFalse(new File(tmp).exists());
        assertFalse(new File(local.getParentFile(), "s_V_0003.mp4.tmp").exists());
        // The clip holds the encoder's stream (4-byte frames from the test codec), not the download.
        assertTrue(local.length() > 0 && local.length() < frames.length);
        assertEquals(0, local.length() % 4);
    }
}
