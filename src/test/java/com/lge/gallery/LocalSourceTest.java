/*
 * Checks that pictures and a video inserted into the media store come back through the gallery's
 * local album set "/local/all". Rows go straight through the content resolver into TestMediaStore,
 * which is registered under the "media" authority. A GalleryApplication that delegates to the test
 * application then loads the set and its album. Reloads, item counts and item reads run on a
 * worker thread through off. The first test also decodes a thumbnail and reloads after a third
 * insert; the second writes an MP4 by hand and expects its 360 metadata to be found.
 */
package com.lge.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.MediaSet;
import com.lge.gallery.rc.app.GalleryApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

/** Local media: the phone's pictures in the media store load as albums and items. */
@RunWith(RobolectricTestRunner.class)
public class LocalSourceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes a 320×160 JPEG at file and inserts a matching image row, returning the new row's
     * content uri; the media provider must be registered before this is called.
     */
    static Uri insertImage(File file, long taken) throws Exception {
        OscSourceTest.jpeg(file, 320, 160);
        ContentValues v = new ContentValues();
        v.put("title", file.getName());
        v.put("mime_type", "image/jpeg");
        // datetaken is in milliseconds, while date_added and date_modified are in seconds, so
        // taken = 2000 stores 2000, 2 and 2.
        v.put("datetaken", taken);
        v.put("date_added", taken / 1000);
        v.put("date_modified", taken / 1000);
        v.put("_data", file.getPath());
        // The bucket id is the hash of the lower-cased parent path, so every file in one folder
        // shares a bucket; that is why both pictures in DCIM/Trip form a single album.
        v.put("bucket_id", file.getParent().toLowerCase().hashCode());
        v.put("bucket_display_name", file.getParentFile().getName());
        v.put("_size", file.length());
        // Width and height match the 320×160 pixels written above.
        v.put("width", 320);
        v.put("height", 160);
        return RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
    }

    /** Media loads run off the main thread, as the gallery's loaders run them. */
    private static <T> T off(java.util.concurrent.Callable<T> work) throws Exception {
        // A new single-thread executor per call: get blocks until the task ends and wraps any
        // exception in ExecutionException, and the finally shuts the executor down in either case.
        java.util.concurrent.ExecutorService e = java.util.concurrent.Executors.newSingleThreadExecutor();
        try {
            return e.submit(work).get();
        } finally {
            e.shutdown();
        }
    }

    @Test
    public void picturesLoadAsAnAlbumAndAChangeReloadsIt() throws Exception {
        Robolectric.setupContentProvider(TestMediaStore.class, "media");
        File dir = new File(folder.getRoot(), "DCIM/Trip");
        insertImage(new File(dir, "one.jpg"), 1000L);
        insertImage(new File(dir, "two.jpg"), 2000L);
        GalleryApplication app = OscSourceTest.galleryApp();

        MediaSet albums = app.getDataManager().getMediaSet("/local/all");
        off(albums::reload);
        // Both rows share one bucket, so the set holds exactly one album.
        assertEquals(1, albums.getSubMediaSetCount());
        MediaSet album = albums.getSubMediaSet(0);
        off(album::reload);
        assertEquals(2, (int) off(album::getMediaItemCount));
        ArrayList<MediaItem> items = off(() -> album.getMediaItem(0, 10));
        assertEquals(2, items.size());
        MediaItem item = items.get(0);
        assertNotNull(item.getFilePath());
        assertNotNull(item.getDetails());
        // requestImage returns a job that the application's thread pool runs; get waits for the
        // decoded micro thumbnail.
        Bitmap thumb = app.getThreadPool().submit(item.requestImage(MediaItem.TYPE_MICROTHUMBNAIL)).get();
        assertNotNull(thumb);

        insertImage(new File(dir, "three.jpg"), 3000L);
        // Idling the main looper delivers whatever the insert posted there before the album
        // reloads, so the third row is counted.
        shadowOf(Looper.getMainLooper()).idle();
        off(album::reload);
        assertEquals(3, (int) off(album::getMediaItemCount));
    }

    @Test
    public void aLong360VideoIsSeenAs360() throws Exception {
        Robolectric.setupContentProvider(TestMediaStore.class, "media");
        File dir = new File(folder.getRoot(), "DCIM/Trip");
        dir.mkdirs();
        // As a camera writes it: ftyp, then 2 GB and 4 KB of media data (a sparse file), then
        // moov, whose trak holds the spherical uuid box with the 360 XMP.
        File video = new File(dir, "V_0001.mp4");
        // 2^31 + 4096 = 2,147,487,744 bytes, above Integer.MAX_VALUE. The cast keeps the low 32
        // bits, which give that same number as an unsigned box size but a negative one as a signed
        // int.
        long mdat = (1L << 31) + 4096;
        byte[] xmp = ("<rdf:SphericalVideo><GSpherical:Spherical>true</GSpherical:Spherical>"
                + "</rdf:SphericalVideo>").getBytes("UTF-8");
        try (java.io.RandomAccessFile out = new java.io.RandomAccessFile(video, "rw")) {
            // Size 16 covers the 4-byte size, the type, the brand and the zero minor version
            // written two lines down.
            out.writeInt(16);
            out.writeBytes("ftypmp42");
            out.writeInt(0);
            out.writeInt((int) mdat);
            out.writeBytes("mdat");
            // The mdat box starts at offset 16, so its end and the start of moov lie at 16 + mdat;
            // seeking there skips the bytes in between without writing them.
            out.seek(16 + mdat);
            // Each box size counts its own 8-byte header. The uuid box is 8 + 16 id bytes + XMP =
            // 24 + xmp.length, trak adds 8, and moov adds 8 more.
            out.writeInt(8 + 8 + 24 + xmp.length);
            out.writeBytes("moov");
            out.writeInt(8 + 24 + xmp.length);
            out.writeBytes("trak");
            out.writeInt(24 + xmp.length);
            out.writeBytes("uuid");
            out.write(new byte[] {(byte) 0xFF, (byte) 0xCC, (byte) 0x82, (byte) 0x63, (byte) 0xF8,
                    (byte) 0x55, (byte) 0x4A, (byte) 0x93, (byte) 0x88, (byte) 0x14, (byte) 0x58,
                    (byte) 0x7A, (byte) 0x02, (byte) 0x52, (byte) 0x1F, (byte) 0xDD});
            out.write(xmp);
        }
        ContentValues v = new ContentValues();
        v.put("title", video.getName());
        v.put("mime_type", "video/mp4");
        v.put("datetaken", 1000L);
        v.put("_data", video.getPath());
        v.put("bucket_id", dir.getPath().toLowerCase().hashCode());
        v.put("bucket_display_name", dir.getName());
        // The length is read after the writes, so it is 16 + mdat + the moov size.
        v.put("_size", video.length());
        v.put("duration", 5000);
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
        // Makes opening the inserted video's uri through the content resolver return a new stream
        // over the file on each call; the item's uri is checked below to be this same uri.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> {
                    try {
                        return new java.io.FileInputStream(video);
                    } catch (java.io.FileNotFoundException e) {
                        // A missing file fails the test here instead of yielding no stream.
                        throw new AssertionError(e);
                    }
                });
        GalleryApplication app = OscSourceTest.galleryApp();

        MediaSet albums = app.getDataManager().getMediaSet("/local/all");
        off(albums::reload);
        MediaSet album = albums.getSubMediaSet(0);
        off(album::reload);
        MediaItem item = off(() -> album.getMediaItem(0, 10)).get(0);
        assertEquals(uri, item.getItemUri());
        com.lge.gallery.util.Future<com.lge.gallery.data.panorama.xmp.PanoramaMetadata> metadata =
                item.requestImage(app, null);
        // await idles the main looper for up to ten seconds until the future is done, then asserts
        // that it is.
        OscSourceTest.await(metadata::isDone);
        assertTrue(metadata.get().is360);
    }
}
