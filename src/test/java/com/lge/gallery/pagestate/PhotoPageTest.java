package com.lge.gallery.pagestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.lge.gallery.ListActionsTest;
import com.lge.gallery.OscSourceTest;
import com.lge.gallery.TestMediaStore;
import com.lge.gallery.rc.app.DetailView;
import com.lge.gallery.resources.Ids;
import com.lge.gallery.ui.GLView;
import com.lge.gallery.ui.PhotoView;
import com.lge.gallery.util.GalleryUtils;
import com.lge.gallery.vr.viewer.renderer.SphericalViewerTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The photo page as a thumbnail tap opens it: a phone picture opens full screen in DetailView on
 * the page of its folder; a swipe moves to the next picture, a pinch zooms; delete stages the
 * deletion behind the undo bar (undo brings the picture back, letting the bar go deletes the
 * file); share opens the chooser, details shows the dialog, the 2D/360 switch opens the 360
 * viewer (both with the picture's own URI).
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPageTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File picture(String name, long id, long taken) throws Exception {
        File file = new File(folder.getRoot(), "DCIM/Pages/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues v = new ContentValues();
        v.put("_id", id);
        v.put("title", name);
        v.put("mime_type", "image/jpeg");
        v.put("_data", file.getPath());
        v.put("bucket_id", file.getParent().toLowerCase().hashCode());
        v.put("datetaken", taken);
        v.put("_size", file.length());
        v.put("width", 400);
        v.put("height", 300);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        return file;
    }

    private static void touch(View view, long down, int action, float[]... points) {
        SphericalViewerTest.touch(view, down, action, points);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on the middle of the rectangle of the page's GL surface, after a second. */
    public static void tap(DetailView activity, Rect at) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Rect shown = new Rect();
        activity.findViewById(Ids.gl_root_view).getGlobalVisibleRect(shown);
        ListActionsTest.tap(activity.getWindow().getDecorView(), shown.left + at.exactCenterX(), shown.top + at.exactCenterY());
    }

    private static float[] at(float x, float y) {
        return new float[] {x, y};
    }

    private static float imageScale(PhotoView view, String method) throws Exception {
        Field f = PhotoView.class.getDeclaredField("matrix");
        f.setAccessible(true);
        Object matrix = f.get(view);
        Method m = matrix.getClass().getDeclaredMethod(method);
        m.setAccessible(true);
        return (Float) m.invoke(matrix);
    }

    @Test
    public void aPictureOpensFullScreenAndSwipesZoomsDeletesSharesAndSwitchesTo360() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(TestMediaStore.class, "media");
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        // The guard against repeated taps is cleared on the main looper, which the host empties
        // after each test: one that an earlier test set is cleared, as a new process starts.
        GalleryUtils.clearDoingOperation();
        // The page's download manager binds the gallery's download service.
        OscSourceTest.bindDownloadService();
        picture("a.jpg", 39001, 3000);
        File second = picture("b.jpg", 39002, 2000);
        picture("c.jpg", 39003, 1000);

        Uri uri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/39002");
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/jpeg");
        DetailView activity = Robolectric.buildActivity(DetailView.class, intent).setup().get();

        // The picture opens full screen on the page of its folder.
        final PhotoPage page = (PhotoPage) activity.getStateManager().getTopState();
        OscSourceTest.await(() -> page.getCurrentMediaItem() != null && page.mModel.getCount() == 3);
        assertEquals(second.getPath(), page.getCurrentMediaItem().getFilePath());
        // The loader fills the folder's window in the background; the neighbours are in.
        OscSourceTest.await(() -> {
            int i = page.mModel.getCurrentIndex();
            for (int o = -i; o < 3 - i; o++) {
                if (page.mModel.getMediaItem(o) == null) return false;
            }
            return true;
        });
        int first = page.mModel.getCurrentIndex();
        View root = activity.findViewById(Ids.gl_root_view);
        PhotoView photo = page.getPhotoView();
        assertTrue(photo.getWidth() > 0);

        // A swipe moves to the neighbour: to the left the next picture, to the right the one
        // before (the folder's order is the list's sort order).
        int w = root.getWidth();
        int h = root.getHeight();
        final int step = first < 2 ? 1 : -1;
        float from = step > 0 ? w * 0.9f : w * 0.1f;
        long down = SystemClock.uptimeMillis();
        touch(root, down, MotionEvent.ACTION_DOWN, at(from, h / 2f));
        for (int i = 1; i <= 8; i++) {
            touch(root, down, MotionEvent.ACTION_MOVE, at(from - step * i * w * 0.1f, h / 2f));
        }
        touch(root, down, MotionEvent.ACTION_UP, at(from - step * w * 0.8f, h / 2f));
        OscSourceTest.await(() -> page.mModel.getCurrentIndex() == first + step
                && page.getCurrentMediaItem() != null
                && !page.getCurrentMediaItem().getFilePath().equals(second.getPath()));

        // Spreading two fingers zooms the picture in.
        assertEquals(imageScale(photo, "getMinimalScale"), imageScale(photo, "getImageScale"), 0.001f);
        down = SystemClock.uptimeMillis();
        float c = w / 2f;
        float y = h / 2f;
        touch(root, down, MotionEvent.ACTION_DOWN, at(c - w * 0.1f, y));
        touch(root, down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                at(c - w * 0.1f, y), at(c + w * 0.1f, y));
        for (float d = w * 0.12f; d <= w * 0.36f; d += w * 0.03f) {
            touch(root, down, MotionEvent.ACTION_MOVE, at(c - d, y), at(c + d, y));
        }
        touch(root, down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                at(c - w * 0.36f, y), at(c + w * 0.36f, y));
        touch(root, down, MotionEvent.ACTION_UP, at(c - w * 0.36f, y));
        assertTrue(imageScale(photo, "getImageScale") > imageScale(photo, "getMinimalScale") * 1.5f);

        // Delete stages the deletion behind the undo bar; undo brings the picture back.
        File third = new File(page.getCurrentMediaItem().getFilePath());
        // A tap on the picture shows the action bar, with no title over the picture.
        ListActionsTest.tap(root);
        assertTrue(android.text.TextUtils.isEmpty(
                ((android.support.v7.widget.Toolbar) activity.findViewById(Ids.toolbar)).getTitle()));
        ListActionsTest.pick(activity, Ids.action_delete);
        assertEquals(GLView.VISIBLE, photo.getUndoBar().getVisibility());
        assertEquals(2, page.mMediaSet.getMediaItemCount());
        Rect bar = photo.getUndoBar().bounds();
        tap(activity, new Rect(bar.right - bar.height(), bar.top, bar.right, bar.bottom));
        assertEquals(3, page.mMediaSet.getMediaItemCount());
        assertTrue(third.exists());

        // Deleted again, the file goes once the undo bar does (the next touch lets it go).
        ListActionsTest.pick(activity, Ids.action_delete);
        assertEquals(2, page.mMediaSet.getMediaItemCount());
        touch(root, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, at(w / 2f, h / 2f));
        touch(root, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, at(w / 2f, h / 2f));
        OscSourceTest.await(() -> !third.exists());

        // Share opens the chooser with the picture's own URI; details shows the item's details.
        OscSourceTest.await(() -> page.getCurrentMediaItem() != null
                && !page.getCurrentMediaItem().getFilePath().equals(third.getPath()));
        Uri current = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                page.getCurrentMediaItem().getPath().getSuffix());
        ListActionsTest.pick(activity, Ids.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(current, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT))
                .getParcelableExtra(Intent.EXTRA_STREAM));
        ListActionsTest.pick(activity, Ids.action_details);
        AlertDialog details = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(details);
        assertTrue(details.isShowing());
        details.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.mDetailsShowing);

        // The 2D/360 switch opens the current picture in the 360 viewer.
        tap(activity, page.getSwitchButton().bounds());
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.lge.gallery.vr.app.SphericalViewer", viewer.getComponent().getClassName());
        assertEquals(current, viewer.getData());
        assertEquals(page.getCurrentMediaItem().getPath().toString(),
                viewer.getStringExtra("media-item-path"));
        // The guard against repeated taps clears itself on this test's looper.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    @Test
    public void aPinchStartedAtTheScreenEdgeZoomsAboutTheFingers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(TestMediaStore.class, "media");
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        GalleryUtils.clearDoingOperation();
        OscSourceTest.bindDownloadService();
        picture("edge.jpg", 39101, 3000);
        Uri uri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/39101");
        DetailView activity = Robolectric.buildActivity(DetailView.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/jpeg")).setup().get();
        final PhotoPage page = (PhotoPage) activity.getStateManager().getTopState();
        OscSourceTest.await(() -> page.getCurrentMediaItem() != null);
        View root = activity.findViewById(Ids.gl_root_view);
        PhotoView photo = page.getPhotoView();
        int w = root.getWidth();
        float c = w / 2f;
        float y = root.getHeight() / 2f;
        assertEquals(c, position(photo).exactCenterX(), 1f);

        // The left finger lands in the screen's edge band, then both fingers move out around the
        // middle: the picture's middle stays between them as it grows.
        long down = SystemClock.uptimeMillis();
        touch(root, down, MotionEvent.ACTION_DOWN, at(2, y));
        touch(root, down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                at(2, y), at(c + w * 0.15f, y));
        touch(root, down, MotionEvent.ACTION_MOVE, at(c - w * 0.15f, y), at(c + w * 0.15f, y));
        for (float d = w * 0.2f; d <= w * 0.45f; d += w * 0.05f) {
            touch(root, down, MotionEvent.ACTION_MOVE, at(c - d, y), at(c + d, y));
        }
        assertTrue(imageScale(photo, "getImageScale") > imageScale(photo, "getMinimalScale") * 1.2f);
        assertEquals(c, position(photo).exactCenterX(), w * 0.02f);
        touch(root, down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                at(c - w * 0.45f, y), at(c + w * 0.45f, y));
        touch(root, down, MotionEvent.ACTION_UP, at(c - w * 0.45f, y));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private static Rect position(PhotoView view) throws Exception {
        Field f = PhotoView.class.getDeclaredField("matrix");
        f.setAccessible(true);
        Object matrix = f.get(view);
        Method m = matrix.getClass().getDeclaredMethod("getPosition", int.class);
        m.setAccessible(true);
        return new Rect((Rect) m.invoke(matrix, 0));
    }
}
