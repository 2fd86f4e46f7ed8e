package com.lge.gallery;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;

import com.lge.gallery.vr.app.SphericalViewer;
import com.lge.gallery.vr.viewer.view.GestureHostView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** 360 photo viewer: a picture opens in the panorama renderer and a drag turns the view. */
@RunWith(RobolectricTestRunner.class)
public class SphericalViewerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aPictureOpensAndADragTurnsTheView() throws Exception {
        Robolectric.setupContentProvider(TestMediaStore.class, "media");
        File file = new File(folder.getRoot(), "DCIM/Pano/pano.jpg");
        OscSourceTest.jpeg(file, 800, 400);
        ContentValues v = new ContentValues();
        v.put("title", "pano.jpg");
        v.put("mime_type", "image/jpeg");
        v.put("_data", file.getPath());
        v.put("bucket_id", file.getParent().toLowerCase().hashCode());
        v.put("width", 800);
        v.put("height", 400);
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        SphericalViewer viewer = Robolectric.buildActivity(SphericalViewer.class, intent)
                .setup().get();
        assertFalse(viewer.isFinishing());

        GestureHostView view = viewer.getView();
        float yaw = viewer.getCamera().getConfig().getYaw();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 160, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 100, 260, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 260, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(yaw, viewer.getCamera().getConfig().getYaw(), 0.0001f);
    }
}
