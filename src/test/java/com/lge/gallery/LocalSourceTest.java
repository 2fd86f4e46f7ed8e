package com.lge.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

    static Uri insertImage(File file, long taken) throws Exception {
        OscSourceTest.jpeg(file, 320, 160);
        ContentValues v = new ContentValues();
        v.put("title", file.getName());
        v.put("mime_type", "image/jpeg");
        v.put("datetaken", taken);
        v.put("date_added", taken / 1000);
        v.put("date_modified", taken / 1000);
        v.put("_data", file.getPath());
        v.put("bucket_id", file.getParent().toLowerCase().hashCode());
        v.put("bucket_display_name", file.getParentFile().getName());
        v.put("_size", file.length());
        v.put("width", 320);
        v.put("height", 160);
        return RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
    }

    /** Media loads run off the main thread, as the gallery's loaders run them. */
    private static <T> T off(java.util.concurrent.Callable<T> work) throws Exception {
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
        assertEquals(1, albums.getSubMediaSetCount());
        MediaSet album = albums.getSubMediaSet(0);
        off(album::reload);
        assertEquals(2, (int) off(album::getMediaItemCount));
        ArrayList<MediaItem> items = off(() -> album.getMediaItem(0, 10));
        assertEquals(2, items.size());
        MediaItem item = items.get(0);
        assertNotNull(item.getFilePath());
        assertNotNull(item.getDetails());
        Bitmap thumb = app.getThreadPool().submit(item.requestImage(MediaItem.TYPE_MICROTHUMBNAIL)).get();
        assertNotNull(thumb);

        insertImage(new File(dir, "three.jpg"), 3000L);
        shadowOf(Looper.getMainLooper()).idle();
        off(album::reload);
        assertEquals(3, (int) off(album::getMediaItemCount));
    }
}
