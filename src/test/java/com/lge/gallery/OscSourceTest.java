package com.lge.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.MediaSet;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.data.osc.OscAlbum;
import com.lge.gallery.data.osc.OscSource;
import com.lge.gallery.data.osc.connection.OscClient;
import com.lge.gallery.rc.app.GalleryApplication;
import com.lge.gallery.rc.helper.OscPreferences;
import com.lge.gallery.util.ImageLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import stubs.camera.CameraStandIn;

/** Camera media: the camera's files load through OscSource as the camera album. */
@RunWith(RobolectricTestRunner.class)
public class OscSourceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The phone is on the camera's Wi-Fi, with no network object to bind to (the JVM has none). */
    static void onCameraWifi() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager)
                context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        org.robolectric.Shadows.shadowOf(cm).clearAllNetworks();
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager)
                context.getSystemService(android.content.Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        org.robolectric.Shadows.shadowOf(info).setSSID("CAMERA-STANDIN");
        org.robolectric.Shadows.shadowOf(wifi).setConnectionInfo(info);
    }

    /**
     * The camera album, told that the camera changed: media objects live as long as the process,
     * and another camera may have been seen under the same path by an earlier test.
     */
    static MediaSet cameraAlbumOf(com.lge.gallery.app.AppServices app) {
        Path albumPath = new OscSource(app).getDefaultSetOf(null);
        MediaSet album = app.getDataManager().getMediaSet(albumPath);
        album.getDataVersion();
        ((OscAlbum) album).onContentDirty();
        album.getDataVersion();
        return album;
    }

    static GalleryApplication galleryApp() {
        GalleryApplication app = new GalleryApplication();
        app.setDelegate(RuntimeEnvironment.getApplication());
        return app;
    }

    static void jpeg(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void cameraFilesLoadAsTheCameraAlbum() throws Exception {
        CameraStandIn camera = CameraStandIn.start(folder.getRoot());
        jpeg(new File(camera.folder(), "DCIM/A_0001.jpg"), 400, 200);
        onCameraWifi();
        GalleryApplication app = galleryApp();

        MediaSet album = cameraAlbumOf(app);
        assertEquals(1, album.getMediaItemCount());
        ArrayList<MediaItem> items = album.getMediaItem(0, 10);
        assertEquals(1, items.size());
        MediaItem item = items.get(0);
        assertEquals("A_0001.jpg", item.getName());

        Bitmap thumb = new ImageLoader().submit(item.requestImage(MediaItem.TYPE_MICROTHUMBNAIL)).get();
        assertNotNull(thumb);
        assertTrue(album.isLoaded());
    }

    @Test
    public void deletedFilesLeaveTheCameraAndThePhone() throws Exception {
        CameraStandIn camera = CameraStandIn.start(folder.getRoot());
        File file = new File(camera.folder(), "DCIM/A_0002.jpg");
        jpeg(file, 64, 32);
        onCameraWifi();

        OscClient.getInstance(RuntimeEnvironment.getApplication())
                .deleteFiles(new String[] {"/DCIM/A_0002.jpg"});

        assertFalse(file.exists());

        // A picture on the phone goes from the media store.
        org.robolectric.Robolectric.setupContentProvider(TestMediaStore.class, "media");
        android.net.Uri uri = LocalSourceTest.insertImage(new File(folder.getRoot(), "DCIM/P/local.jpg"), 1000L);
        GalleryApplication app = galleryApp();
        MediaItem local = (MediaItem) app.getDataManager().getMediaObject(
                app.getDataManager().findPathByUri(uri));
        local.delete();
        try (android.database.Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(uri, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }
}
