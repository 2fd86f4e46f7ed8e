package com.lge.gallery.vr.viewer.renderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.lge.gallery.vr.app.SphericalViewer;
import com.lge.gallery.vr.viewer.control.CameraConfig;
import com.lge.gallery.vr.viewer.control.ControllerManager;
import com.lge.gallery.vr.viewer.view.GestureHostView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/**
 * The 360 photo viewer, opened on a phone picture as the gallery opens it: the picture's 360
 * metadata hands it to the panorama renderer as tiles, and drag and pinch on the viewer's surface
 * turn and zoom the renderer's camera.
 */
@RunWith(RobolectricTestRunner.class)
public class SphericalViewerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The platform's media store as far as the gallery reads it: rows of files, and their bytes. */
    public static class MediaStoreStub extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
                    + " mime_type TEXT, latitude DOUBLE, longitude DOUBLE, datetaken INTEGER,"
                    + " date_added INTEGER, date_modified INTEGER, _data TEXT, bucket_id INTEGER,"
                    + " _size INTEGER, media_type INTEGER, orientation INTEGER DEFAULT 0,"
                    + " width INTEGER, height INTEGER, burst_id TEXT, camera_mode INTEGER DEFAULT 0)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args,
                String sort) {
            StringBuilder columns = new StringBuilder();
            for (String column : projection) {
                columns.append(columns.length() == 0 ? "" : ", ").append(column);
            }
            return db.rawQuery("SELECT " + columns + " FROM files WHERE "
                    + (selection == null ? "1" : selection), args);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, Long.toString(db.insert("files", null, values)));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            try (Cursor c = db.rawQuery("SELECT _data FROM files WHERE _id=?",
                    new String[] {uri.getLastPathSegment()})) {
                c.moveToFirst();
                return ParcelFileDescriptor.open(new File(c.getString(0)),
                        ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /** A 2:1 JPEG carrying the 360 photo XMP (GPano) segment right after its start marker. */
    private static void write360Jpeg(File file, int width, int height) throws Exception {
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, 90, image);
        byte[] body = image.toByteArray();
        String size = "GPano:FullPanoWidthPixels=\"" + width + "\" GPano:FullPanoHeightPixels=\""
                + height + "\" GPano:CroppedAreaImageWidthPixels=\"" + width
                + "\" GPano:CroppedAreaImageHeightPixels=\"" + height + "\"";
        byte[] xmp = ("http://ns.adobe.com/xap/1.0/\0<x:xmpmeta xmlns:x=\"adobe:ns:meta/\">"
                + "<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\">"
                + "<rdf:Description xmlns:GPano=\"http://ns.google.com/photos/1.0/panorama/\""
                + " GPano:ProjectionType=\"equirectangular\" GPano:CroppedAreaLeftPixels=\"0\""
                + " GPano:CroppedAreaTopPixels=\"0\" " + size + "/></rdf:RDF></x:xmpmeta>")
                .getBytes("UTF-8");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(body, 0, 2);
            out.write(new byte[] {(byte) 0xFF, (byte) 0xE1,
                    (byte) ((xmp.length + 2) >> 8), (byte) (xmp.length + 2)});
            out.write(xmp);
            out.write(body, 2, body.length - 2);
        }
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static void touch(GestureHostView view, long down, int action, float[]... points) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, points.length,
                props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    private static float[] at(float x, float y) {
        return new float[] {x, y};
    }

    @Test
    public void pictureLoadsAsTilesAndDragAndPinchTurnAndZoom() throws Exception {
        Robolectric.setupContentProvider(MediaStoreStub.class, "media");
        File picture = new File(folder.getRoot(), "DCIM/360/pano.jpg");
        picture.getParentFile().mkdirs();
        write360Jpeg(picture, 800, 400);
        ContentValues v = new ContentValues();
        v.put("title", "pano");
        v.put("mime_type", "image/jpeg");
        v.put("_data", picture.getPath());
        v.put("bucket_id", picture.getParent().toLowerCase().hashCode());
        v.put("_size", picture.length());
        v.put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        v.put("width", 800);
        v.put("height", 400);
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);

        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*");
        ActivityController<SphericalViewer> controller =
                Robolectric.buildActivity(SphericalViewer.class, intent).setup();
        SphericalViewer viewer = controller.get();
        assertFalse(viewer.isFinishing());
        PanoramaRenderer renderer = (PanoramaRenderer) field(viewer, "renderer");

        // The metadata and the tiles load on the gallery's thread pool.
        long deadline = System.currentTimeMillis() + 10000;
        while (!renderer.tilesReady && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(renderer.tilesReady);
        assertEquals(800, renderer.tileProvider.getMetadata().fullPanoWidthPixels);
        assertTrue(renderer.tiles.getTileCount() > 0);

        CameraConfig camera = ((ControllerManager) field(viewer, "controllers")).getCamera()
                .getConfig();
        GestureHostView view = (GestureHostView) ((ViewGroup) viewer
                .findViewById(android.R.id.content)).getChildAt(0);

        // A horizontal drag turns the view about the vertical axis (pitch), not up or down (yaw).
        float pitch = camera.getPitch();
        float yaw = camera.getYaw();
        long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, at(500, 800));
        for (int x = 450; x >= 200; x -= 50) {
            touch(view, down, MotionEvent.ACTION_MOVE, at(x, 800));
        }
        touch(view, down, MotionEvent.ACTION_UP, at(200, 800));
        assertNotEquals(pitch, camera.getPitch(), 0.01f);
        assertEquals(yaw, camera.getYaw(), 0.001f);

        // Spreading two fingers apart zooms in: the field of view or the eye's offset shrinks.
        float zoom = camera.getDistance() - camera.getOffsetZ();
        pitch = camera.getPitch();
        down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, at(400, 800));
        touch(view, down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                at(400, 800), at(500, 800));
        for (int d = 150; d <= 600; d += 50) {
            touch(view, down, MotionEvent.ACTION_MOVE, at(450 - d / 2f, 800), at(450 + d / 2f, 800));
        }
        touch(view, down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                at(150, 800), at(750, 800));
        touch(view, down, MotionEvent.ACTION_UP, at(150, 800));
        assertTrue(camera.getDistance() - camera.getOffsetZ() < zoom);
        assertEquals(pitch, camera.getPitch(), 0.001f);

        controller.pause().stop().destroy();
    }
}
