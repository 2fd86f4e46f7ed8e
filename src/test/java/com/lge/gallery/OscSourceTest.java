package com.lge.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.MediaSet;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.data.osc.OscAlbum;
import com.lge.gallery.data.osc.OscSource;
import com.lge.gallery.data.osc.connection.OscClient;
import com.lge.gallery.data.osc.connection.service.OscDownloadService;
import com.lge.gallery.rc.R;
import com.lge.gallery.rc.app.SlidingListActivity;
import com.lge.gallery.rc.app.GalleryApplication;
import com.lge.gallery.rc.helper.OscPreferences;
import com.lge.gallery.resources.Ids;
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

/** Camera media: the camera's files load through OscSource as the camera album, which says when the camera is gone. */
@RunWith(RobolectricTestRunner.class)
public class OscSourceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The phone is on the camera's Wi-Fi, with no network object to bind to (the JVM has none). */
    public static void onCameraWifi() {
        onCameraWifi("CAMERA-STANDIN");
    }

    /** The phone on the camera's Wi-Fi, an access point of this name. */
    public static void onCameraWifi(String ssid) {
        android.content.Context context = RuntimeEnvironment.getApplication();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager)
                context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        org.robolectric.Shadows.shadowOf(cm).clearAllNetworks();
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager)
                context.getSystemService(android.content.Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        org.robolectric.Shadows.shadowOf(info).setSSID(ssid);
        org.robolectric.Shadows.shadowOf(wifi).setConnectionInfo(info);
    }

    /** Idles the main looper until the condition holds, at most ten seconds, and asserts that it does. */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The photo page that the intent opens, once it shows its item. */
    public static com.lge.gallery.rc.app.DetailView photoPage(Intent open) throws Exception {
        com.lge.gallery.rc.app.DetailView activity = org.robolectric.Robolectric.buildActivity(
                com.lge.gallery.rc.app.DetailView.class, open).setup().get();
        await(() -> currentItem(activity) != null);
        return activity;
    }

    /** The item that the gallery's photo page shows, null before it shows one. */
    public static com.lge.gallery.data.core.MediaItem currentItem(com.lge.gallery.rc.app.DetailView gallery) {
        try {
            java.lang.reflect.Method current = com.lge.gallery.pagestate.PhotoPage.class.getDeclaredMethod("getCurrentMediaItem");
            current.setAccessible(true);
            return (com.lge.gallery.data.core.MediaItem) current.invoke(gallery.getStateManager().getTopState());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Binds the gallery's download service, as the platform does for the app's own service. */
    public static void bindDownloadService() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        OscDownloadService service = org.robolectric.Robolectric.buildService(OscDownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, OscDownloadService.class), service.onBind(new Intent()));
    }

    /** Mounts the phone's primary storage, with room left, and returns its root. */
    static File phoneStorage() {
        File root = android.os.Environment.getExternalStorageDirectory();
        root.mkdirs();
        org.robolectric.shadows.ShadowStatFs.registerStats(root, 1 << 20, 1 << 19, 1 << 19);
        android.os.storage.StorageManager sm = (android.os.storage.StorageManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.STORAGE_SERVICE);
        shadowOf(sm).addStorageVolume(new org.robolectric.shadows.StorageVolumeBuilder("primary", root, "phone",
                android.os.Process.myUserHandle(), android.os.Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).setIsRemovable(false).build());
        // The gallery keeps the storage paths that it last read for the whole process (an earlier
        // test's folder here, with no room left): they are read afresh, as a new process would.
        com.lge.gallery.util.StorageStateManager.initStoragePaths(RuntimeEnvironment.getApplication());
        return root;
    }

    /**
     * The camera album, told that the camera changed: media objects live as long as the process,
     * and another camera may have been seen under the same path by an earlier test.
     */
    public static MediaSet cameraAlbumOf(com.lge.gallery.app.AppServices app) {
        forgetMediaObjects();
        Path albumPath = new OscSource(app).getDefaultSetOf(null);
        MediaSet album = app.getDataManager().getMediaSet(albumPath);
        album.getDataVersion();
        ((OscAlbum) album).onContentDirty();
        album.getDataVersion();
        return album;
    }

    /**
     * Each test's application stands for a new process, yet the paths still hold the media objects
     * that an earlier test's application made, which work through that application (its media
     * store, its Wi-Fi): they are let go, so that the gallery makes them afresh for this one.
     */
    static void forgetMediaObjects() {
        try {
            java.lang.reflect.Field root = Path.class.getDeclaredField("sRoot");
            java.lang.reflect.Field children = Path.class.getDeclaredField("mChildren");
            root.setAccessible(true);
            children.setAccessible(true);
            synchronized (Path.class) {
                java.util.ArrayDeque<Path> paths = new java.util.ArrayDeque<>();
                for (Path path = (Path) root.get(null); path != null; path = paths.poll()) {
                    path.forceRemoveObject();
                    java.util.Map<?, ?> refs = (java.util.Map<?, ?>) children.get(path);
                    for (Object ref : refs == null ? java.util.List.of() : refs.values()) {
                        Path child = (Path) ((java.lang.ref.WeakReference<?>) ref).get();
                        if (child != null) {
                            paths.add(child);
                        }
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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

    @Test
    public void theCameraTabEmptiesWhenTheCameraDropsOff() throws Exception {
        CameraStandIn camera = CameraStandIn.start(folder.getRoot());
        jpeg(new File(camera.folder(), "DCIM/A_0003.jpg"), 64, 32);
        onCameraWifi();
        org.robolectric.Robolectric.setupContentProvider(TestMediaStore.class, "media");
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        bindDownloadService();
        MediaSet album = cameraAlbumOf((com.lge.gallery.app.AppServices) app);
        SlidingListActivity activity = org.robolectric.Robolectric.buildActivity(SlidingListActivity.class)
                .setup().get();
        ViewPager pager = activity.findViewById(R.id.container);
        RecyclerView list = pager.getChildAt(0).findViewById(Ids.recyclerview);
        awaitItems(list, 1, 10000);
        assertTrue(album.isLoaded());

        // Another phone takes a picture: the tab's state poll tells the album, and the list's sets
        // and these readers, told after it, reload it changed.
        long before = album.reload();
        java.util.List<Long> read = new java.util.Vector<>();
        ArrayList<com.lge.gallery.data.core.ContentListener> readers = new ArrayList<>();
        for (int i = 0; i < 99; i++) {
            readers.add(() -> read.add(album.reload()));
            album.addContentListener(readers.get(i));
        }
        java.net.HttpURLConnection phone = (java.net.HttpURLConnection) new java.net.URL(
                com.lge.octopus.CameraHost.url("/osc/commands/execute")).openConnection();
        phone.setDoOutput(true);
        phone.getOutputStream().write("{\"name\":\"camera.takePicture\"}".getBytes());
        assertEquals(200, phone.getResponseCode());
        awaitItems(list, 2, 10000);
        assertFalse(read.isEmpty() || read.contains(before));

        // The camera is switched off; the tab's state poll notices and reloads the set.
        CameraStandIn.stop();
        awaitItems(list, 0, 10000);
        assertFalse(album.isLoaded());
        assertEquals(0, album.getMediaItemCount());
    }

    private static void awaitItems(RecyclerView list, int count, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while ((list.getAdapter() == null || list.getAdapter().getItemCount() != count)
                && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, list.getAdapter().getItemCount());
    }
}
