/*
 * Writes 2048×1024 JPEGs and can splice a GPano XMP segment in after the start marker. The files
 * are registered through a media-store subclass whose openFile serves each row's _data file, and
 * SphericalViewer is opened on their content URIs. The first test checks three things: a picture
 * without the segment makes the viewer finish; one with it reaches tilesReady with the metadata's
 * width; and synthetic gestures on the viewer's first content child behave as expected. A
 * one-finger drag moves only the camera's pitch, and a two-finger spread then lowers distance
 * minus offsetZ. The second test damages everything after the XMP segment. It checks that the
 * failed tile load leaves tilesReady false and throws nothing to the default uncaught-exception
 * handler.
 */
package com.lge.gallery.vr.viewer.renderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lge.gallery.TestMediaStore;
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
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/**
 * The 360 photo viewer, opened on a phone picture as the gallery opens it: the picture's 360
 * metadata hands it to the panorama renderer as tiles, and drag and pinch on the viewer's surface
 * turn and zoom the renderer's camera.
 */
@RunWith(RobolectricTestRunner.class)
// The phone's own bitmap decoder, which refuses a tile rectangle that lies outside the picture.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SphericalViewerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The gallery's test media store, which also hands out the files' bytes. */
    public static class MediaStoreWithFiles extends TestMediaStore {
        /**
         * Looks the row up with this provider's own query, so the URI's type and id filters apply.
         * No row gives FileNotFoundException, and the cursor is closed before the descriptor is
         * returned.
         */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try (Cursor c = query(uri, new String[] {"_data"}, null, null, null)) {
                if (!c.moveToFirst()) {
                    throw new FileNotFoundException(uri.toString());
                }
                return ParcelFileDescriptor.open(new File(c.getString(0)),
                        ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }
    }

    /** A 2:1 JPEG carrying the 360 photo XMP (GPano) segment right after its start marker. */
    public static void write360Jpeg(File file, int width, int height, boolean is360)
            throws Exception {
        // The bitmap is JPEG-encoded in memory so that its leading start marker can be split from
        // the rest.
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, 90, image);
        byte[] body = image.toByteArray();
        // The full panorama and the cropped area are both the whole image, and the crop starts at
        // 0,0, so the picture is the entire panorama.
        String size = "GPano:FullPanoWidthPixels=\"" + width + "\" GPano:FullPanoHeightPixels=\""
                + height + "\" GPano:CroppedAreaImageWidthPixels=\"" + width
                + "\" GPano:CroppedAreaImageHeightPixels=\"" + height + "\"";
        // The XMP namespace string ends in a NUL byte before the packet, which is how an XMP
        // segment is recognised inside a JPEG.
        byte[] xmp = ("http://ns.adobe.com/xap/1.0/\0<x:xmpmeta xmlns:x=\"adobe:ns:meta/\">"
                + "<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\">"
                + "<rdf:Description xmlns:GPano=\"http://ns.google.com/photos/1.0/panorama/\""
                + " GPano:ProjectionType=\"equirectangular\" GPano:CroppedAreaLeftPixels=\"0\""
                + " GPano:CroppedAreaTopPixels=\"0\" " + size + "/></rdf:RDF></x:xmpmeta>")
                .getBytes("UTF-8");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The two-byte start marker must come first, and the XMP segment follows it directly.
            out.write(body, 0, 2);
            if (is360) {
                // The segment header is two marker bytes, then a big-endian length that counts its
                // own two bytes plus the payload. For a 700-byte payload the length is 702,
                // written as 0x02 and 0xBE. A payload of 65534 bytes or more would not fit.
                out.write(new byte[] {(byte) 0xFF, (byte) 0xE1,
                        (byte) ((xmp.length + 2) >> 8), (byte) (xmp.length + 2)});
                out.write(xmp);
            }
            // The rest of the encoded JPEG, without the start marker already written.
            out.write(body, 2, body.length - 2);
        }
    }

    /** A 2:1 phone picture of two tiles' width, with or without the 360 photo metadata. */
    private File picture(String name, boolean is360) throws Exception {
        File file = new File(folder.getRoot(), "DCIM/360/" + name);
        file.getParentFile().mkdirs();
        // Two tiles' width, as the Javadoc says, in the 2:1 ratio of an equirectangular panorama.
        write360Jpeg(file, 2048, 1024, is360);
        return file;
    }

    /**
     * The gallery keeps an item by its path (its media id) while anything holds it, so the
     * pictures take ids that the other tests' pictures don't.
     */
    private static Uri insert(File picture, long id) {
        // No datetaken is set. The row's id comes from the caller, and the returned URI ends in
        // it.
        ContentValues v = new ContentValues();
        v.put("_id", id);
        v.put("title", picture.getName());
        v.put("mime_type", "image/jpeg");
        v.put("_data", picture.getPath());
        v.put("bucket_id", picture.getParent().toLowerCase().hashCode());
        v.put("_size", picture.length());
        v.put("width", 2048);
        v.put("height", 1024);
        return RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
    }

    private static SphericalViewer open(Uri uri) {
        // setup() takes the activity through create, start and resume before returning.
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*");
        return Robolectric.buildActivity(SphericalViewer.class, intent).setup().get();
    }

    /**
     * getDeclaredField searches only the object's own runtime class, so a field declared in a
     * superclass throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Hands the view a finger touch (one pointer each point) as the screen does. */
    public static void touch(View view, long down, int action, float[]... points) {
        // Pointer ids run 0, 1, … in argument order, so the second point is pointer 1. That is the
        // index the callers' ACTION_POINTER_DOWN and ACTION_POINTER_UP values name by shifting 1
        // into the pointer-index bits.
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
        // Every event of a gesture carries the same down time and the current time as its event
        // time. Meta and button state, device, edge flags, source and flags are 0, and precision
        // is 1.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, points.length,
                props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(e);
        // The event is recycled straight after dispatch, so a view must copy it to keep it.
        e.recycle();
    }

    private static float[] at(float x, float y) {
        return new float[] {x, y};
    }

    @Test
    public void a360PictureLoadsAsTilesAndDragAndPinchTurnAndZoom() throws Exception {
        // The subclass is registered under "media" so the viewer can read file bytes through
        // openFile.
        Robolectric.setupContentProvider(MediaStoreWithFiles.class, "media");
        // A plain picture is no 360 photo: the viewer closes.
        SphericalViewer plain = open(insert(picture("plain.jpg", false), 36001));
        long deadline = System.currentTimeMillis() + 10000;
        // Polls for up to 10 s while running main-looper work, because finishing can happen after
        // setup returns.
        while (!plain.isFinishing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(plain.isFinishing());

        SphericalViewer viewer = open(insert(picture("pano.jpg", true), 36002));
        // A picture with the segment keeps the viewer open right after setup.
        assertFalse(viewer.isFinishing());
        PanoramaRenderer renderer = (PanoramaRenderer) field(viewer, "renderer");

        // The metadata and the tiles load on the gallery's thread pool.
        deadline = System.currentTimeMillis() + 10000;
        // The same 10 s polling loop, until the renderer marks its tiles ready.
        while (!renderer.tilesReady && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(renderer.tilesReady);
        // 2048 is the FullPanoWidthPixels written into the XMP.
        assertEquals(2048, renderer.tileProvider.getMetadata().fullPanoWidthPixels);
        assertTrue(renderer.tiles.getTileCount() > 0);

        CameraConfig camera = ((ControllerManager) field(viewer, "controllers")).getCamera()
                .getConfig();
        // The viewer's gesture view is the first child of the activity's content frame.
        GestureHostView view = (GestureHostView) ((ViewGroup) viewer
                .findViewById(android.R.id.content)).getChildAt(0);

        // A horizontal drag turns the view about the vertical axis (pitch), not up or down (yaw).
        float pitch = camera.getPitch();
        float yaw = camera.getYaw();
        long down = SystemClock.uptimeMillis();
        // The finger moves left from x 500 to 200 in six 50-pixel steps at a fixed y, so only
        // horizontal motion reaches the controller.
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
        // The second finger lands 100 pixels right of the first, as pointer index 1.
        touch(view, down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                at(400, 800), at(500, 800));
        for (int d = 150; d <= 600; d += 50) {
            // Both fingers stay centred on x 450 while their gap grows from 150 to 600. The first
            // move puts them at 375 and 525, the last at 150 and 750.
            touch(view, down, MotionEvent.ACTION_MOVE, at(450 - d / 2f, 800), at(450 + d / 2f, 800));
        }
        touch(view, down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                at(150, 800), at(750, 800));
        touch(view, down, MotionEvent.ACTION_UP, at(150, 800));
        assertTrue(camera.getDistance() - camera.getOffsetZ() < zoom);
        // Pitch staying put shows that the symmetric spread is not read as a drag.
        assertEquals(pitch, camera.getPitch(), 0.001f);
    }

    @Test
    public void a360PictureWhosePixelsCannotBeReadDoesNotCrashTheViewer() throws Exception {
        Robolectric.setupContentProvider(MediaStoreWithFiles.class, "media");
        // The 360 metadata reads fine, but the picture's data after it is damaged.
        File file = picture("broken.jpg", true);
        byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
        // Offset just past the XMP segment: 2 bytes of start marker, 2 of segment marker, then the
        // stored length, which covers the length bytes and the payload. With a stored length of
        // 702, end is 706.
        int end = 2 + 2 + (((bytes[4] & 0xff) << 8) | (bytes[5] & 0xff));
        // Overwrites every byte from there to the end of the file with one repeated value, leaving
        // the metadata readable but the image data not.
        java.util.Arrays.fill(bytes, end, bytes.length, (byte) 0x5a);
        java.nio.file.Files.write(file.toPath(), bytes);
        Throwable[] crash = new Throwable[1];
        // Catches exceptions thrown on any thread that has no handler of its own. The previous
        // handler is put back in finally, so later tests see the usual behaviour.
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            SphericalViewer viewer = open(insert(file, 36003));
            PanoramaRenderer renderer = (PanoramaRenderer) field(viewer, "renderer");
            assertTrue(renderer.tileProvider != null);
            // The tiles' load fails on the gallery's thread pool.
            long deadline = System.currentTimeMillis() + 10000;
            // Stops on a caught exception, once the tile provider's future field reads null, or
            // after 10 s.
            while (crash[0] == null && field(renderer.tileProvider, "future") != null
                    && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The failed load must not escape as an uncaught exception, and the renderer must not
            // report its tiles as ready.
            assertNull(crash[0]);
            assertFalse(renderer.tilesReady);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
    }
}
