package com.lge.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.lge.gallery.data.osc.connection.service.OscDownloadService;
import com.lge.gallery.rc.R;
import com.lge.gallery.rc.app.SlidingListActivity;
import com.lge.gallery.rc.helper.AccessoryCameraPaths;
import com.lge.gallery.resources.Ids;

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

/** A video in the phone tab opens the VR player with the extras that it reads. */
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
        OscDownloadService service = Robolectric.buildService(OscDownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, OscDownloadService.class), service.onBind(new Intent()));

        SlidingListActivity activity = Robolectric.buildActivity(SlidingListActivity.class)
                .setup().get();
        ViewPager pager = activity.findViewById(R.id.container);
        pager.setCurrentItem(1);
        RecyclerView list = null;
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            list = pager.getChildAt(1).findViewById(Ids.recyclerview);
            if (list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                    && list.getChildCount() == 1) {
                break;
            }
        }
        assertEquals(1, list.getChildCount());
        end = System.currentTimeMillis() + 5000;
        while (((com.lge.gallery.rc.ui.ui2d.ThumbnailAdapter) list.getAdapter()).getItem(0) == null
                && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.getChildAt(0).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.lge.vrplayer.MediaView3D", started.getComponent().getClassName());
        assertEquals(videoUri, started.getData());
    }
}
