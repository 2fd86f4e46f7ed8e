package com.lge.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.osc.connection.service.OscDownloadService;
import com.lge.gallery.pagestate.PhotoPage;
import com.lge.gallery.rc.R;
import com.lge.gallery.rc.app.DetailView;
import com.lge.gallery.rc.app.SlidingListActivity;
import com.lge.gallery.rc.helper.AccessoryCameraPaths;
import com.lge.gallery.rc.ui.ui2d.ThumbnailAdapter;
import com.lge.gallery.resources.Ids;
import com.lge.gallery.vr.viewer.renderer.SphericalViewerTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import stubs.camera.CameraStandIn;

/**
 * A video in the phone tab opens the VR player with the extras that it reads; so does a tap on the
 * video on the photo page.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerHandOffTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aPhoneVideoOpensTheVrPlayer() throws Exception {
        CameraStandIn.start(folder.getRoot());
        OscSourceTest.onCameraWifi();
        Robolectric.setupContentProvider(TestMediaStore.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        // The phone's primary storage, where downloads from the camera go.
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        android.os.storage.StorageManager sm = (android.os.storage.StorageManager)
                app.getSystemService(android.content.Context.STORAGE_SERVICE);
        shadowOf(sm).addStorageVolume(new org.robolectric.shadows.StorageVolumeBuilder("primary",
                root, "phone", android.os.Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).setIsRemovable(false).build());
        // The gallery keeps the storage paths that its screens last read for the whole process
        // (an earlier test's folder here): they are read afresh, as a new process would.
        com.lge.gallery.util.StorageStateManager.initStoragePaths(app);
        File dir = new File(root, AccessoryCameraPaths.accessoryCameraDir);
        File video = new File(dir, "V_0001.mp4");
        dir.mkdirs();
        Files.write(video.toPath(), new byte[1024]);
        ContentValues v = new ContentValues();
        v.put("title", "V_0001.mp4");
        v.put("mime_type", "video/mp4");
        v.put("_data", video.getPath());
        v.put("bucket_id", dir.getPath().toLowerCase().hashCode());
        v.put("datetaken", 1000L);
        v.put("duration", 5000);
        v.put("_size", 1024L);
        android.net.Uri videoUri = app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
        // A newer picture beside it, in the same folder.
        File picture = new File(dir, "P_0001.jpg");
        OscSourceTest.jpeg(picture, 400, 200);
        v = new ContentValues();
        v.put("title", "P_0001.jpg");
        v.put("mime_type", "image/jpeg");
        v.put("_data", picture.getPath());
        v.put("bucket_id", dir.getPath().toLowerCase().hashCode());
        v.put("datetaken", 2000L);
        v.put("width", 400);
        v.put("height", 200);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        OscDownloadService service = Robolectric.buildService(OscDownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, OscDownloadService.class), service.onBind(new Intent()));

        SlidingListActivity activity = Robolectric.buildActivity(SlidingListActivity.class)
                .setup().get();
        ViewPager pager = activity.findViewById(R.id.container);
        // At once: a smooth switch never scrolls on the test host (it draws no frames).
        pager.setCurrentItem(1, false);
        RecyclerView list = pager.getChildAt(1).findViewById(Ids.recyclerview);
        ThumbnailAdapter items = (ThumbnailAdapter) list.getAdapter();
        // A video opens once its 360 check is done (MyDeviceTabFragment.onThumbClick); a tap that
        // meets a reload of the list, which checks it again, opens nothing and is made again.
        Intent started = null;
        int videoAt = 0;
        for (int tries = 0; started == null && tries < 5; tries++) {
            OscSourceTest.await(() -> items.getItemCount() == 2 && list.getChildCount() == 2
                    && items.getItem(0) != null && items.getItem(1) != null
                    && (items.getItem(0).isVideo() ? items.getItem(0) : items.getItem(1)).isAvailable());
            videoAt = items.getItem(0).isVideo() ? 0 : 1;
            ListActionsTest.tap(list.getChildAt(videoAt));
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals("com.lge.vrplayer.MediaView3D", started.getComponent().getClassName());
        assertEquals(videoUri, started.getData());

        // On the photo page, opened by the picture (a tap that meets a reload is made again, as
        // above), a swipe goes to the video: a tap off its centre toggles the bars, a tap on it
        // plays the video.
        started = null;
        for (int tries = 0; started == null && tries < 5; tries++) {
            ListActionsTest.tap(list.getChildAt(1 - videoAt));
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(started);
        DetailView detail = Robolectric.buildActivity(DetailView.class, started).setup().get();
        PhotoPage page = (PhotoPage) detail.getStateManager().getTopState();
        java.lang.reflect.Method current = PhotoPage.class.getDeclaredMethod("getCurrentMediaItem");
        current.setAccessible(true);
        java.util.function.Supplier<MediaItem> item = () -> {
            try {
                return (MediaItem) current.invoke(page);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        };
        OscSourceTest.await(() -> item.get() != null);
        View screen = detail.findViewById(Ids.gl_root_view);
        int w = screen.getWidth();
        int h = screen.getHeight();
        long down = SystemClock.uptimeMillis();
        touch(screen, down, MotionEvent.ACTION_DOWN, w * 0.9f, h / 2f);
        for (int i = 1; i <= 8; i++) {
            touch(screen, down, MotionEvent.ACTION_MOVE, w * (0.9f - i * 0.1f), h / 2f);
        }
        touch(screen, down, MotionEvent.ACTION_UP, w * 0.1f, h / 2f);
        OscSourceTest.await(() -> item.get() != null && item.get().isVideo());

        java.lang.reflect.Field showing = PhotoPage.class.getDeclaredField("mShowingBars");
        showing.setAccessible(true);
        boolean bars = showing.getBoolean(page);
        ListActionsTest.tap(screen, w * 0.1f, h / 2f);
        assertNotEquals(bars, showing.getBoolean(page));
        assertNull(shadowOf(detail).getNextStartedActivity());
        ListActionsTest.tap(screen, w / 2f, h / 2f);
        Intent played = shadowOf(detail).getNextStartedActivity();
        assertNotNull(played);
        assertEquals("com.lge.vrplayer.MediaView3D", played.getComponent().getClassName());
        assertEquals(videoUri, played.getData());
        assertNotNull(played.getStringExtra("sort"));
    }

    private static void touch(View view, long down, int action, float x, float y) {
        SphericalViewerTest.touch(view, down, action, new float[] {x, y});
        shadowOf(Looper.getMainLooper()).idle();
    }
}
