/*
 * Checks tiled drawing end to end. A 3000×2000 JPEG is written to a temporary folder, registered
 * in the media store and opened in DetailView. Frames are then pumped by hand until the photo
 * view's model reports the picture's width and at least one level. Scaling the view's matrix to
 * 1:1 about its centre must make the tile view visible at level 0 and upload the centre tile.
 * Every active tile must be of level 0 and lie within a view's width plus one tile of the
 * picture's centre column. The display density field is cleared around the test so that values
 * read here do not carry into later tests.
 */
package com.lge.gallery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.lge.gallery.OscSourceTest;
import com.lge.gallery.TestMediaStore;
import com.lge.gallery.rc.app.DetailView;
import com.lge.gallery.resources.Ids;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/**
 * A large picture zoomed in on the photo page is drawn from tiles: at full size the tile view
 * works at level 0, keeps only that level's tiles around the view, and decodes the tile under
 * the view's centre from the picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w540dp-h960dp-xhdpi")
public class PhotoTilesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Polls every 20 ms for up to 10 s. Each pass runs pending main-looper work and then draws one
     * frame of the GL root directly, so work tied to drawing also moves on. The final assert fails
     * the test on timeout.
     */
    private static void await(GLRootView root, BooleanSupplier done) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            root.onDrawFrame(null);
        }
        assertTrue(done.getAsBoolean());
    }

    private static PhotoView photoView(GLView view) {
        // Searches the GL view tree depth first and returns the first PhotoView found, or null if
        // there is none.
        if (view instanceof PhotoView) return (PhotoView) view;
        for (int i = 0; i < view.getComponentCount(); i++) {
            PhotoView found = photoView(view.getComponent(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aZoomedPictureDecodesTheTilesOfItsLevel() throws Exception {
        File file = new File(folder.getRoot(), "DCIM/Tiles/big.jpg");
        file.getParentFile().mkdirs();
        // The picture is larger than the display in both directions, so the fitted picture is
        // shown well below full size.
        Bitmap picture = Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Robolectric.setupContentProvider(TestMediaStore.class, "media");
        // The gallery reads the display's size once a process; this test's display is a large one.
        java.lang.reflect.Field density = com.lge.gallery.util.GalleryUtils.class.getDeclaredField("sPixelDensity");
        density.setAccessible(true);
        // The static field is cleared before initialize so that initialize reads this test's xhdpi
        // display instead of keeping a value an earlier test stored.
        density.setFloat(null, -1f);
        com.lge.gallery.util.GalleryUtils.initialize(RuntimeEnvironment.getApplication());
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The page's download manager binds the gallery's download service.
        OscSourceTest.bindDownloadService();
        shadowOf(app).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        ContentValues v = new ContentValues();
        // This id is one no other test inserts, since the gallery keeps items by id within the
        // process.
        v.put("_id", 41001L);
        v.put("title", "big.jpg");
        v.put("mime_type", "image/jpeg");
        v.put("_data", file.getPath());
        // The folder id is the hash of the lower-cased parent path, the same rule the other tests'
        // pictures use.
        v.put("bucket_id", file.getParent().toLowerCase().hashCode());
        v.put("datetaken", 1000L);
        v.put("_size", file.length());
        v.put("width", 3000);
        v.put("height", 2000);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);

        Uri uri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/41001");
        DetailView activity = Robolectric.buildActivity(DetailView.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/jpeg")).setup().get();
        GLRootView root = activity.findViewById(Ids.gl_root_view);
        // A one-element array lets the lambda below store the view it finds.
        PhotoView[] photo = new PhotoView[1];
        // The picture's region decoder arrives: the tile source has levels.
        await(root, () -> (photo[0] = photoView(root.getContentPane())) != null
                && photo[0].model != null && photo[0].model.getLevelCount() > 0
                && photo[0].model.getImageWidth() == 3000);
        PhotoView view = photo[0];
        TileImageView tiles = view.tileView;
        // Before zooming, the fitted picture is drawn without tiles.
        assertEquals(GLView.INVISIBLE, tiles.getVisibility());

        // Zoomed to full size at the centre, the tiles of level 0 are laid out and decoded.
        float cx = view.getWidth() / 2f;
        float cy = view.getHeight() / 2f;
        view.matrix.beginScale(cx, cy);
        // Scaling by the inverse of the current scale lands on exactly 1. For example, a fitted
        // scale of 0.36 (a 1080-pixel-wide view over 3000 pixels) gives a factor of about 2.78.
        view.matrix.scaleBy(1f / view.matrix.getImageScale(), cx, cy, true);
        await(root, () -> {
            // Integer division snaps the picture's centre to the origin of the tile holding it.
            // With a tile size of 256, (1500, 1000) becomes (1280, 768).
            LoadTask centre = tiles.getActiveTile(1500 / TileImageView.TILE_SIZE * TileImageView.TILE_SIZE,
                    1000 / TileImageView.TILE_SIZE * TileImageView.TILE_SIZE, 0);
            return centre != null && centre.isUploaded();
        });
        assertEquals(GLView.VISIBLE, tiles.getVisibility());
        assertEquals(0, tiles.mCurrentLevel);
        // The tile view's private map of active tiles, read through reflection.
        android.util.LongSparseArray<LoadTask> active = activeTiles(tiles);
        for (int i = 0; i < active.size(); i++) {
            LoadTask tile = active.valueAt(i);
            // Only tiles of the level, near the view's part of the picture, are kept.
            assertEquals(0, tile.level);
            // At scale 1 the view shows a view-width span of picture pixels around x 1500, so a
            // tile's origin may lie up to that span plus one tile away.
            int reach = view.getWidth() + TileImageView.TILE_SIZE;
            assertTrue(Math.abs(tile.tileX - 1500) <= reach);
        }
        // Clears the density again so that a later test does not inherit this test's display
        // values.
        density.setFloat(null, -1f);
    }


    @SuppressWarnings("unchecked")
    private static android.util.LongSparseArray<LoadTask> activeTiles(TileImageView view) throws Exception {
        // The field is private, so access is forced; the map is keyed by long.
        java.lang.reflect.Field f = TileImageView.class.getDeclaredField("mActiveTiles");
        f.setAccessible(true);
        return (android.util.LongSparseArray<LoadTask>) f.get(view);
    }
}
