/*
 * Decodes a large image as a grid of tiles at one sample level on a background job, then draws the
 * uploaded tiles scaled into the requested rectangle and fades them in once all are ready.
 * startLoading submits a TileLoadJob, which computes the layout, decodes each tile and passes it
 * to queueUpload; the ItemFiller task submitted to the GL root uploads queued tiles, and
 * TileUploadListener counts pendingTiles down and sets ready. The tiles map, tileQueue and the
 * counters are shared by the loader thread, the upload task and drawing, guarded by lock and by
 * tileQueue's monitor. drawRegion turns fadeStartTime from a negative state into a timestamp on
 * the first ready frame.
 */
package com.lge.gallery.ui;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.Log;
import android.util.LongSparseArray;

import com.lge.gallery.app.GalleryHost;
import com.lge.gallery.data.bitmap.BitmapPool;
import com.lge.gallery.decode.RegionDecoder;
import com.lge.gallery.loader.GalleryUtils;
import com.lge.gallery.render.Viewer;
import com.lge.gallery.texture.GLCanvas;
import com.lge.gallery.ui.sharpen.ImageProcessor;
import com.lge.gallery.util.Future;
import com.lge.gallery.util.ImageLoader;

public class LargeScreenNail implements Viewer {
    private static final String TAG = "BRDLargeScreenNail";
    private static final boolean DEBUG = false;
    private static final int LOAD_THREADS = 1;
    /**
     * Tile edge in level pixels; one tile covers TILE_SIZE << sampleShift source pixels.
     */
    static final int TILE_SIZE = TileConfig.getInstance().getTileSize();
    /**
     * Border kept around each tile texture; drawing shifts the texture rect by it so the border is
     * not shown.
     */
    private static final int TILE_PADDING = TileConfig.getInstance().getBorderSize();
    /**
     * fadeStartTime holds an AnimationTime.get() time while fading and one of these negative states
     * otherwise, so a running fade is recognised by a value of zero or more.
     */
    private static final long STATE_UNSET = -1;
    private static final long STATE_PENDING = -2;
    private static final long STATE_TIMED_OUT = -3;
    /**
     * Fade length in AnimationTime units, also the window in which isPlaying reports true once
     * ready.
     */
    private static final int DELAY_MS = 100;
    /**
     * Set by TileLoadCallback only when the job returned tileCount tiles; one of the conditions
     * TileUploadListener needs before setting ready.
     */
    boolean complete;
    private int levelWidth;
    private int levelHeight;
    private final int referenceSize;
    /**
     * Uptime in milliseconds before which the load job waits; deferDecode only ever moves it
     * later.
     */
    long deferUntil;
    private long fadeStartTime = STATE_UNSET;
    int width;
    int height;
    private int maxShift;
    /**
     * Power-of-two downsample level; level size is width and height shifted right by it.
     */
    int sampleShift;
    private final ImageLoader threadPool;
    boolean loading;
    boolean ready;
    private Future<LongSparseArray<ScreennailTile>> loadFuture;
    private final RegionDecoder source;
    private final BitmapPool dataSource;
    private int targetWidth;
    private int targetHeight;
    private final RecyclePool tileRecycler;
    final GalleryHost application;
    boolean layoutValid;
    /**
     * Tiles still to be uploaded; reset to tileCount, then decremented under tileQueue's monitor
     * by the job for already complete tiles and by the upload listener.
     */
    int pendingTiles;
    int tileCount;
    private Rect bounds;
    private final RectF sourceRect = new RectF();
    private final RectF mappedRect = new RectF();
    /**
     * Guards the tiles map against drawing and recycling at the same time, and is shared with the
     * upload task.
     */
    private final Object lock = new Object();
    LongSparseArray<ScreennailTile> tiles = new LongSparseArray<ScreennailTile>();
    ItemList<ScreennailTile> tileQueue = new ItemList<ScreennailTile>();
    private final ImageProcessor imageProcessor;
    private ItemFiller<ScreennailTile> uploadTask;

    public LargeScreenNail(GalleryHost application, RecyclePool tileRecycler, BitmapPool source, RegionDecoder largeSource, int referenceSize, int outerWidth, int outerHeight) {
        this.application = application;
        this.tileRecycler = tileRecycler;
        this.dataSource = source;
        this.threadPool = application.getThreadPool();
        this.source = largeSource;
        this.referenceSize = referenceSize;
        this.targetWidth = outerWidth;
        this.targetHeight = outerHeight;
        this.imageProcessor = application.getImageProcessor();
        uploadTask = new ItemFiller<ScreennailTile>(tileQueue, lock, LOAD_THREADS);
        uploadTask.setListener(new TileUploadListener(this));
    }

    /**
     * Subtracts (sx, sy), scales, then adds (dx, dy) to each edge; e.g. left 256 with sx 0, scaleX
     * 0.5 and dx 10 becomes 138.
     */
    private static void transformRect(RectF dest, RectF src, float sx, float sy,
            float dx, float dy, float scaleX, float scaleY) {
        dest.set(
                (src.left - sx) * scaleX + dx,
                (src.top - sy) * scaleY + dy,
                (src.right - sx) * scaleX + dx,
                (src.bottom - sy) * scaleY + dy);
    }

    /**
     * Same walk as drawTilesStatic but draws with the given opacity; each tile's levelWidth and
     * levelHeight fields serve as its offset inside the level.
     */
    private void drawTilesFaded(GLCanvas canvas, float opacity, int ox, int oy, int w, int h) {
        // Level-to-screen scale, e.g. w 1080 over levelWidth 2160 gives 0.5.
        float mapW = (float) w / levelWidth;
        float mapH = (float) h / levelHeight;
        LongSparseArray<ScreennailTile> map = tiles;
        synchronized (lock) {
            int count = map.size();
            for (int i = 0; i < count; ++i) {
                ScreennailTile tile = map.valueAt(i);
                sourceRect.set(0, 0, tile.width, tile.height);
                sourceRect.offset(tile.levelWidth, tile.levelHeight);
                transformRect(mappedRect, sourceRect, 0, 0, ox, oy, mapW, mapH);
                // Moves the rect back to tile-local coordinates plus the padding, so it selects
                // the texture area inside the border.
                sourceRect.offset(TILE_PADDING - tile.levelWidth, TILE_PADDING - tile.levelHeight);
                canvas.drawTexture(tile, sourceRect, mappedRect, opacity);
            }
        }
    }

    /**
     * Only the caller that flips hasResult from false to true submits uploadTask, so repeated
     * enqueues while it is set add to the queue without submitting again.
     */
    void queueUpload(ScreennailTile tile) {
        synchronized (tileQueue) {
            tileQueue.addItem(tile);
        }
        if (uploadTask.hasResult.compareAndSet(false, true)) {
            TileScheduler glRoot = application.getGLRoot();
            if (glRoot != null) glRoot.submit(uploadTask);
        }
    }

    // Packs tile x, tile y and sample level into one key.
    static long tileKey(int x, int y, int sampleShift) {
        // Key fields stay distinct while y and sampleShift fit in 16 bits; e.g. x 512, y 256,
        // shift 1 gives (512 << 32) | (256 << 16) | 1.
        return (((long) x << 16) | y) << 16 | sampleShift;
    }

    private void drawTilesStatic(GLCanvas canvas, int ox, int oy, int w, int h) {
        float mapW = (float) w / levelWidth;
        float mapH = (float) h / levelHeight;
        LongSparseArray<ScreennailTile> map = tiles;
        synchronized (lock) {
            int count = map.size();
            for (int i = 0; i < count; ++i) {
                ScreennailTile tile = map.valueAt(i);
                sourceRect.set(0, 0, tile.width, tile.height);
                sourceRect.offset(tile.levelWidth, tile.levelHeight);
                transformRect(mappedRect, sourceRect, 0, 0, ox, oy, mapW, mapH);
                sourceRect.offset(TILE_PADDING - tile.levelWidth, TILE_PADDING - tile.levelHeight);
                canvas.drawTexture(tile, sourceRect, mappedRect);
            }
        }
    }

    @Override
    public void setOffset(int offsetX, int offsetY) {
    }

    /**
     * Does nothing while a future is held, the tiles are ready or a load is running; reset drops
     * loadFuture so a later call can start again.
     */
    public void startLoading() {
        if ((loadFuture == null) && (!ready) && (!loading)) {
            loading = true;
            loadFuture = threadPool.submit(new TileLoadJob(this), new TileLoadCallback(this));
        }
    }

    /**
     * Reuses a recycled tile through updateSource and reuse when one is available, otherwise
     * builds a new one; both the requested shift and the layout's shift are passed.
     */
    final ScreennailTile createTile(int x, int y, int sampleShift) {
        ScreennailTile tile = tileRecycler.acquire();
        if (tile != null) {
            tile.updateSource(x, y, sampleShift, source, width, height, this.sampleShift);
            tile.reuse();
        } else {
            tile = new ScreennailTile(x, y, sampleShift, source, width, height, this.sampleShift, dataSource, imageProcessor);
        }
        return tile;
    }

    /**
     * A delta of zero waits until notified on this object; an interrupt is logged and the method
     * returns early.
     */
    final void waitForTimeout(long deltaTime) {
        try {
            synchronized (this) {
                if (deltaTime == 0) {
                    wait();
                } else {
                    wait(deltaTime);
                }
            }
        }
        catch (InterruptedException ex) {
            Log.i(TAG, "Large screennail thread is interrupted.");
        }
    }

    /**
     * Frees each tile's bitmap and returns the tile to the recycler under lock, so a concurrent
     * draw never sees a half-released tile.
     */
    private void recycleTiles(LongSparseArray<ScreennailTile> map) {
        synchronized (lock) {
            if (map != null && map.size() != 0) {
                int count = map.size();
                for (int i = 0; i < count; ++i) {
                    ScreennailTile tile = map.valueAt(i);
                    tile.releaseBitmap(tile.screennail);
                    tile.screennail = null;
                    tileRecycler.release(tile);
                }
                map.clear();
            }
        }
    }

    /**
     * Example: 4000x3000 with referenceSize 1000 gives maxShift 2; a 1000x1000 target gives a
     * smallest ratio of 0.25, scale 4, sampleShift 2 and a level of 1000x750.
     */
    final void computeLayout() {
        this.width = source.getWidth();
        this.height = source.getHeight();
        this.bounds = new Rect(0, 0, width, height);
        maxShift = Math.max(0, GalleryUtils.floorLog2((float) width / referenceSize));
        float s1 = (float) targetWidth / width;
        float s2 = (float) targetHeight / height;
        // Tests the target against both the image's own and its swapped dimensions and keeps the
        // tightest fit.
        float scale = 1 / Math.min(Math.min(s1, s2), Math.min((float) targetWidth / height, (float) targetHeight / width));
        sampleShift = GalleryUtils.clamp(GalleryUtils.log2Ceil(scale), 0, maxShift);
        levelWidth = width >> sampleShift;
        levelHeight = height >> sampleShift;
        Rect r = bounds;
        final int unit = TILE_SIZE << sampleShift;
        // Ceiling division; e.g. 4000 pixels with a unit of 1024 gives 4 columns.
        int w = (r.right - r.left + unit - 1) / unit;
        int h = (r.bottom - r.top + unit - 1) / unit;
        tileCount = w * h;
        pendingTiles = tileCount;
        layoutValid = true;
    }

    @Override
    public int getPageIndex() {
        return levelWidth;
    }

    @Override
    public int getPageCount() {
        return levelHeight;
    }

    @Override
    public void drawRegion(GLCanvas canvas, int ox, int oy, int w, int h) {

        if (!isReady()) {
            // Marks that drawing was asked for before the tiles were ready.
            if (fadeStartTime == STATE_UNSET) {
                fadeStartTime = STATE_PENDING;
            }
        } else {
            // The first ready frame stamps the fade start; STATE_TIMED_OUT is left alone, so a
            // fade runs only once.
            if ((fadeStartTime == STATE_PENDING) || (fadeStartTime == STATE_UNSET)) {
                fadeStartTime = AnimationTime.get();
            }
            if (isPlaying()) {
                drawTilesFaded(canvas, getFadeProgress(), ox, oy, w, h);
            } else {
                drawTilesStatic(canvas, ox, oy, w, h);
            }
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * Elapsed time over DELAY_MS clamped to 0..1; e.g. 50 elapsed gives 0.5.
     */
    private float getFadeProgress() {
        return GalleryUtils.clamp((AnimationTime.get() - fadeStartTime) / ((float) (DELAY_MS)), 0, 1);
    }

    @Override
    public boolean isPlaying() {
        // Not ready counts as playing; once ready, playing lasts DELAY_MS from the stamp, after
        // which STATE_TIMED_OUT makes later calls return false at once.
        if (isReady()) {
            if (fadeStartTime < 0) {
                return false;
            }
            if (AnimationTime.get() - fadeStartTime < DELAY_MS) {
                return true;
            }
            fadeStartTime = STATE_TIMED_OUT;
            return false;
        }
        return true;
    }

    @Override
    public void seekTo(long position) {
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public int getPosition() {
        return width;
    }

    @Override
    public int getDuration() {
        return height;
    }

    @Override
    public void mapRect(GLCanvas canvas, RectF imageRect, RectF screenRect) {
    }

    @Override
    public boolean isLoading() {
        // True until the first ready frame stamps a fade start.
        return (fadeStartTime == STATE_UNSET) || (fadeStartTime == STATE_PENDING);
    }

    /**
     * A partial reset keeps the tiles, so the next job skips complete ones; a complete reset also
     * recycles them and nulls the map, which makes the job create a new one and isPending report
     * false.
     */
    public void reset(boolean completeReset) {
        ready = false;
        loading = false;
        if (loadFuture != null) {
            loadFuture.cancel();
            loadFuture = null;
        }
        if (completeReset) {
            complete = false;
            recycleTiles(tiles);
            tiles = null;
            synchronized (tileQueue) {
                tileQueue.clear();
            }
            pendingTiles = tileCount;
        }
    }

    public void deferDecode(long deltaTime) {
        // Extends the pause and never shortens one already set.
        deferUntil = Math.max(deferUntil, SystemClock.uptimeMillis() + deltaTime);
    }

    public boolean isTileLoading() {
        return loading;
    }

    /** Its tiles are started (loaded or loading), so the neighbours may be prefetched. */
    public boolean isPending() {
        return tiles != null;
    }

    /** Ready and still fading its tiles in. */
    public boolean isFading() {
        return isReady() && isPlaying();
    }
}
