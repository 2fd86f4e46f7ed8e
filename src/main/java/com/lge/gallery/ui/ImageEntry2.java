/*
 * Holds one image's state for tiled display: a main viewer, an optional sub viewer, the
 * full-resolution width and height, and an optional RegionDecoder that getTileBitmap hands to
 * TileDecoder.decodeTile. setBitmap and setImage install a ready image and drop the decoder.
 * setSource attaches a decoder and derives the level count from the current viewer, and reset
 * clears everything. The setters and reset are synchronized on the entry, but getTileBitmap and
 * isRecycleSource read fields without that lock. The dirty flag, reported by hasPreview, is raised
 * by markDirty and cleared by setBitmap, setSource, setImage and reset.
 */
package com.lge.gallery.ui;

import android.graphics.Bitmap;
import com.lge.gallery.app.GalleryHost;
import com.lge.gallery.data.bitmap.BitmapPool;
import com.lge.gallery.decode.RegionDecoder;
import com.lge.gallery.loader.GalleryUtils;
import com.lge.gallery.render.Viewer;
import com.lge.gallery.ui.sharpen.ImageProcessor;

public class ImageEntry2
        implements TileSource {
    protected Viewer mainImage;
    protected Viewer subImage;
    /**
     * True when the main image was built here from a Bitmap; only then does replaceImage call
     * resume() on it when it is replaced.
     */
    protected boolean ownsMainImage;
    protected boolean dirty;
    protected RegionDecoder source;
    protected int width;
    protected int height;
    /**
     * Level count reported by getLevelCount; it is 0 whenever no decoder is attached.
     */
    protected int targetSize;
    private ImageProcessor imageProcessor;

    public ImageEntry2() {}

    public ImageEntry2(Bitmap bitmap,
                       RegionDecoder regionDecoder) {
        GalleryUtils.checkNotNull(bitmap);
        replaceImage(new BitmapTexture(bitmap), true);
        this.source = regionDecoder;
        this.width = regionDecoder.getWidth();
        this.height = regionDecoder.getHeight();
        // This runs after replaceImage so that computeTargetSize has a viewer whose page index it
        // can divide by.
        this.targetSize = computeTargetSize();
    }

    public ImageEntry2(GalleryHost galleryHost) {
        this.imageProcessor = galleryHost.getImageProcessor();
    }

    private int computeTargetSize() {
        // Prefers the sub image. With neither image set this viewer is null, so setSource needs an
        // image set first.
        Viewer viewer = this.subImage == null ? this.mainImage : this.subImage;
        // Takes the ratio of full width to the viewer's page index, passes it to ceilLog2 and
        // clamps the result so the level count is never negative.
        return Math.max(0, GalleryUtils.ceilLog2((float) this.width / viewer.getPageIndex()));
    }

    private void replaceImage(Viewer viewer, boolean ownsMainImage) {
        // The outgoing image gets resume() only if this entry created it; images passed in through
        // setImage are left alone.
        if ((this.mainImage != null) && (this.ownsMainImage)) {
            this.mainImage.resume();
        }
        this.mainImage = viewer;
        this.ownsMainImage = ownsMainImage;
    }

    @Override
    public Bitmap getTileBitmap(int pixelX, int pixelY, int level, int width, int height, BitmapPool pool) {
        // Decodes with this entry's full-size dimensions and image processor; source is null after
        // setBitmap, setImage or reset.
        return TileDecoder.decodeTile(this.source, this.width, this.height,
                this.imageProcessor, level, pixelX, pixelY, width, height, pool);
    }

    public synchronized void setBitmap(Bitmap bitmap, int width, int height) {
        GalleryUtils.checkNotNull(bitmap);
        replaceImage(new BitmapTexture(bitmap), true);

        this.width = width;
        this.height = height;
        this.source = null;
        // A plain bitmap has no decoder, so the level count drops to 0.
        this.targetSize = 0;
        this.dirty = false;
    }

    public synchronized void setSource(RegionDecoder regionDecoder) {
        this.source = GalleryUtils.checkNotNull(regionDecoder);
        this.width = regionDecoder.getWidth();
        this.height = regionDecoder.getHeight();
        // Uses the current sub or main image, so one of them must already be set.
        this.targetSize = computeTargetSize();
        this.dirty = false;
    }

    public void setSubImage(Viewer viewer) {
        this.subImage = viewer;
    }

    public synchronized void setImage(Viewer viewer, int width, int height) {
        GalleryUtils.checkNotNull(viewer);

        replaceImage(viewer, false);
        this.width = width;
        this.height = height;
        this.source = null;
        this.targetSize = 0;
        this.dirty = false;
    }

    @Override
    public Viewer getScreenNail(int index) {
        // Only slot 0 exists; every other index yields null.
        return index == 0 ? this.subImage : null;
    }

    @Override
    public Viewer getCurrentScreenNail() {
        return this.mainImage;
    }

    @Override
    public int getImageHeight() {
        return this.height;
    }

    @Override
    public int getImageWidth() {
        return this.width;
    }

    @Override
    public int getLevelCount() {
        return this.targetSize;
    }

    @Override
    public boolean hasPreview() {
        return this.dirty;
    }

    @Override
    public boolean isRecycleSource() {
        RegionDecoder source = this.source;
        // Reads the field once into a local; with no decoder attached the answer is false.
        return source == null ? false : source.isPartial();
    }

    @Override
    public synchronized boolean isLoading() {
        // Synchronized with the setters so that source cannot change between the null check and
        // the isRecycled call.
        return (this.source != null) && (!this.source.isRecycled());
    }

    public synchronized void reset() {
        // Passing false stores a null main image without ownership, while a previously owned image
        // is still resumed first.
        replaceImage(null, false);

        this.width = 0;
        this.height = 0;
        this.targetSize = 0;
        this.source = null;
        this.dirty = false;
    }

    public void markDirty() {
        this.dirty = true;
    }
}
