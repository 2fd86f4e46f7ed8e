/*
 * Draws a large image in a GL view as a grid of square tiles taken from a TileSource, falling back
 * to a whole-image screennail or a preview thumbnail when tiles are missing. updateTransform,
 * onLayout, refresh and resume all funnel into updateLayout, which picks up to two tile levels. It
 * frees tiles outside the new ranges and activates the rest in mActiveTiles. A QueueWorker task is
 * submitted to the thread pool at construction, cancelled by destroy and resubmitted by resume.
 * uploadTile loads bitmaps off the lock, while queueRecycle, releaseTile and freeTile move tiles
 * between the upload, recycle and free lists under this object's monitor. onRender calls
 * drawTiles, which chooses between thumbnail, spiral tile drawing and screennail-only drawing per
 * frame.
 */
package com.lge.gallery.ui;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.util.LongSparseArray;
import com.lge.gallery.app.ServiceProvider;
import com.lge.gallery.data.bitmap.BitmapPool;
import com.lge.gallery.loader.GalleryUtils;
import com.lge.gallery.render.Viewer;
import com.lge.gallery.texture.GLCanvas;
import com.lge.gallery.util.Future;
import com.lge.gallery.util.ImageLoader;

public class TileImageView extends GLView {

    /**
     * Initial image width and height until refresh reads real dimensions from the source.
     */
    public static final int NONE = -1;

    /**
     * Rotations where rotation % HALF_TURN is non-zero swap the image's width and height axes.
     */
    private static final int HALF_TURN = 180;

    private static final int FLAG_ONE = 1;
    private static final int FLAG_TWO = 2;
    private static final int STATE_NONE = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_ACTIVE = 1;
    private static final int STATE_PENDING = 2;
    private static final int STATE_DONE = 3;
    private static final int STATE_FINAL = 4;

    private static final boolean DEBUG = false;
    private static final String TAG = "TileImageView";

    /**
     * These are static and reassigned from TileConfig by every constructor, so all instances share
     * the latest values. SCREEN_HEIGHT holds the border size and offsets tile source rects in
     * drawTileWithParents.
     */
    static int TILE_SIZE = 0;
    static int SCREEN_WIDTH = 0;
    static int SCREEN_HEIGHT = 0;
    private static final int STATE_LOADED = FLAG_ONE;

    /**
     * When null, refresh zeroes the image size and level count.
     */
    TileSource mTileSource;
    private Viewer mScreenNail;

    /**
     * Reaching this level in mCurrentLevel means one tile covers the whole image, so drawTiles
     * draws only the screennail.
     */
    protected int mLevelCount;
    protected float mScale;

    protected int mRotation;
    private int mOffsetX;
    private int mOffsetY;
    protected int mImageWidth = NONE;
    protected int mImageHeight = NONE;
    /**
     * Tile-aligned visible range at mCurrentLevel, in image pixels; renderSpiralTiles and
     * renderAllTiles iterate over it.
     */
    private final Rect mTileRect = new Rect();
    /**
     * Two rects because updateLayout keeps at most two levels active (endLevel is at most
     * startLevel + 2).
     */
    private final Rect[] mTileRects = new Rect[] { new Rect(), new Rect() };
    /**
     * When non-null, this takes precedence over mScreenNail in every drawing path.
     */
    private Viewer mTempScreenNail = null;
    /**
     * Chooses whether prefetchNeighbors starts the next (true) or previous (false) large
     * screennail while the current one is pending.
     */
    private boolean mForward = true;
    private FadeAnimation mFadeAnimation = null;
    /**
     * Holds a private bitmap copy made by setPreviousScreenNail; drawThumbnail uses it when the
     * current screennail is missing or recycled.
     */
    private Viewer mPrevScreenNail;

    /**
     * Last values accepted by updateTransform, reused by onLayout, refresh and resume to redo the
     * layout.
     */
    private float mCenterX;
    private float mCenterY;

    private final ImageLoader mThreadPool;

    boolean mRecycleSource; // return discarded tile bitmaps to the pool

    private Future<Void> mDecodeFuture; // future for the tile decoding worker

    /**
     * Set by destroy; resume redoes layout and restores the screennail only when this is set.
     */
    private boolean mDestroyed;
    /**
     * Turns off preview mode; while set, drawTiles draws only the screennail, and only if the
     * preview source is available.
     */
    private boolean mSuspended;

    int mCurrentLevel = 0;

    /**
     * Computed by updateZoomLevel; it caps endLevel in updateLayout only when mPreferTiles is set.
     */
    private int mMaxLevel;

    /**
     * Scratch rects reused for every tile to avoid per-frame allocation; drawTileWithParents
     * mutates the source rect in place.
     */
    private final RectF mSourceRect = new RectF();
    private final RectF mTargetRect = new RectF();

    /**
     * Tiles for the current layout, keyed by makeTileKey(x, y, level).
     */
    private final LongSparseArray<LoadTask> mActiveTiles = new LongSparseArray<LoadTask>();
    /**
     * Recycled LoadTask objects that obtainTile reuses before allocating new ones.
     */
    private final ItemList<LoadTask> mFreeTiles = new ItemList<LoadTask>();
    /**
     * Filled by queueRecycle and drained through mTileFiller.
     */
    private final ItemList<LoadTask> mUploadQueue = new ItemList<LoadTask>();
    /**
     * releaseTile adds to this queue and wakes threads waiting on this object's monitor.
     */
    final ItemList<LoadTask> mRecycleQueue = new ItemList<LoadTask>();

    /**
     * Both constructors set this to false. When false, delayLoad returns at once, endLevel is
     * capped by mLevelCount, and refresh keeps the offset-0 screennail as mTempScreenNail.
     */
    private final boolean mPreferTiles;
    /**
     * queueRecycle schedules this filler only when its hasResult flag flips from false to true, so
     * at most one schedule is pending.
     */
    private final ItemFiller<LoadTask> mTileFiller;
    final BitmapPool mBitmapPool;

    private PreviewSource mPreviewSource;
    /**
     * Fixed at construction, unlike isPreviewMode, which also turns false while suspended.
     */
    private boolean mIsPreview;

    /**
     * onRender resets this to 1, so each frame calls tile.draw for at most one not-yet-textured
     * tile; further ones clear mTilesReady and force another frame.
     */
    private int mRemainingLoads;

    /**
     * Set true at the start of onRender and cleared by any drawing step that found something
     * missing; false makes onRender invalidate.
     */
    private boolean mTilesReady;
    /**
     * Cleared by updateLayout and set by renderPendingTiles, so the pending-tile release pass runs
     * once per layout after a fully ready frame.
     */
    private boolean mLoadComplete;

    /**
     * Builds a view without a preview source, so preview mode is never entered.
     */
    public TileImageView(ServiceProvider provider) {
        this(provider, null);
    }

    public TileImageView(ServiceProvider provider, PreviewSource previewSource) {
        mThreadPool = provider.getThreadPool();
        // The worker starts immediately; destroy cancels it and resume submits a new one.
        mDecodeFuture = mThreadPool.submit(new QueueWorker(this));
        TileConfig config = TileConfig.getInstance();
        TILE_SIZE = config.getTileSize();
        SCREEN_WIDTH = config.getPaddedSize();
        SCREEN_HEIGHT = config.getBorderSize();
        mBitmapPool = config.getPool();
        mPreviewSource = previewSource;
        mPreferTiles = false;

        // A non-null preview source changes how drawTile and drawTileWithParents treat tiles with
        // no ready ancestor.
        mIsPreview = previewSource != null;

        // The filler is built over mUploadQueue, which queueRecycle fills.
        mTileFiller = new ItemFiller<LoadTask>(mUploadQueue, null, 1);
    }

    private boolean isPreviewMode() {
        // Preview mode needs a preview source and is turned off while suspended.
        return mPreviewSource != null && !mSuspended;
    }


    /**
     * While the current screennail is pending, the neighbour in the direction set by setForward is
     * started. Otherwise, neighbours whose isTileLoading() is true are reset before the current one
     * is started.
     */
    private void prefetchNeighbors() {
        // The casts require the source to return LargeScreenNail instances for offsets -1, 0 and
        // 1; any other Viewer type throws ClassCastException here.
        LargeScreenNail current = (LargeScreenNail)
                mTileSource.getScreenNail(0);

        // Nothing is started or reset while the current large screennail is still loading tiles.
        if (current == null || current.isTileLoading()) return;
        if (current.isPending()) {
            LargeScreenNail sideNail;
            if (mForward) sideNail = (LargeScreenNail)
                    mTileSource.getScreenNail(1);
            else sideNail = (LargeScreenNail)
                    mTileSource.getScreenNail(-1);
            if (sideNail != null && !sideNail.isPending()
                    && !sideNail.isTileLoading()) {
                sideNail.startLoading();
            }
        } else {
            // Loading neighbours are reset before the current one starts, so the current image
            // does not compete with them.
            LargeScreenNail next = (LargeScreenNail)
                    mTileSource.getScreenNail(1);
            if (next != null && next.isTileLoading()) {
                next.reset(false);
            }
            LargeScreenNail previous = (LargeScreenNail)
                    mTileSource.getScreenNail(-1);
            if (previous != null && previous.isTileLoading()) {
                previous.reset(false);
            }
            current.startLoading();
        }
    }

    private boolean hasLoadingScreenNail() {
        // Only a BitmapTexture can report loading; any other Viewer, or null, counts as not
        // loading.
        return (mScreenNail instanceof BitmapTexture)
                && ((BitmapTexture) mScreenNail).isLoading();
    }

    private void delayLoad() {
        // Only with mPreferTiles; each upload start then defers the current large screennail's
        // decode by 100 via deferDecode.
        if (!mPreferTiles) return;
        LargeScreenNail current = (LargeScreenNail)
                mTileSource.getScreenNail(0);
        if (current != null) current.deferDecode(100L);
    }

    /**
     * Synchronized because uploadTile and freeTile add to mFreeTiles under the same monitor; a
     * reused tile is reset before init gives it its new position.
     */
    private synchronized LoadTask obtainTile(int x, int y, int level) {
        LoadTask tile = mFreeTiles.take();
        if (tile != null) {
            tile.reset();
            tile.init(x, y, level);
        } else {
            tile = new LoadTask(this, x, y, level);
        }
        return tile;
    }

    /**
     * Fills visibleRect with the image-pixel area the view covers around (centerX, centerY). The
     * view's size is taken as the bounding box of the view rotated by -rotation, so 0 keeps w x h
     * and 90 yields h x w. The edges are found by dividing by scale, left and top are snapped down
     * to multiples of TILE_SIZE << level and clamped at 0, and right and bottom are clamped to the
     * image size without snapping. For example, with TILE_SIZE 256 at level 1, a left of 700
     * becomes 512.
     */
    private void computeVisibleRect(Rect visibleRect, float centerX,
                                    float centerY, int level, float scale,
                                    int rotation) {
        double radians = Math.toRadians(-rotation);
        double w = getWidth();
        double h = getHeight();

        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        int width = (int) Math.ceil(Math.max(Math.abs(cos * w - sin * h),
                Math.abs(cos * w + sin * h)));
        int height = (int) Math.ceil(Math.max(Math.abs(sin * w + cos * h),
                Math.abs(sin * w - cos * h)));

        // A negative left is truncated toward zero by the integer division and then clamped to 0
        // by Math.max.
        int left = (int) Math.floor(centerX - width / (2f * scale));
        int top = (int) Math.floor(centerY - height / (2f * scale));
        int right = (int) Math.ceil(left + width / scale);
        int bottom = (int) Math.ceil(top + height / scale);

        // align the rectangle to tile boundaries
        int size = TILE_SIZE << level;
        left = Math.max(0, left / size * size);
        top = Math.max(0, top / size * size);
        right = Math.min(mImageWidth, right);
        bottom = Math.min(mImageHeight, bottom);

        visibleRect.set(left, top, right, bottom);
    }

    private void computeRectForLevel(Rect visibleRect, float centerX,
                                     float centerY, int level, int rotation) {
        // This uses half the level's own scale, so the rect spans twice the view in each direction
        // around the same centre. For example, level 0 uses 0.5, and a 1080-wide view then covers
        // 2160 image pixels.
        float scale = 1f / (1 << (level + 1));
        computeVisibleRect(visibleRect, centerX, centerY, level, scale,
                rotation);
    }

    // Draws the visible tiles ring by ring, starting with the innermost ring
    // and spiralling outwards.
    private void renderActiveTiles(GLCanvas canvas, Rect visibleRect, int level,
                                   int size, float length, int wCount,
                                   int hCount, int scope) {
        // Each pass of the while loop walks one ring clockwise from its top-left corner. The inner
        // ring is wCount by hCount tiles starting at column and row scope - 1, and each outer ring
        // grows by one tile on every side. Each case repeats itself (i = i - 1) until it reaches
        // its edge. A tile is drawn whenever the current column or row differs from the last drawn
        // one, so a ring's starting corner is drawn when the walk returns to it.
        int remainOuter = scope - 1;
        int remainInner = 0;
        int lastY = -1;
        int lastX = -1;
        while (remainOuter >= 0) {
            int maxColumn = remainInner * 2 + wCount + remainOuter - 1;
            int maxRow = remainInner * 2 + hCount + remainOuter - 1;
            int left = visibleRect.left + size * remainOuter;
            float x = mOffsetX + remainOuter * length;
            int top = size * remainOuter + visibleRect.top;
            float y = remainOuter * length + mOffsetY;
            int row = remainOuter;
            int column = remainOuter;
            for (int i = 0; i < 4; i++) {
                switch (i) {
                //Right along the top edge
                case 0:
                    if (column < maxColumn) {
                        column = column + 1;
                        left = visibleRect.left + size * column;
                        x = mOffsetX + column * length;
                        i = i - 1;
                    }
                    break;
                //Down along the right edge
                case 1:
                    if (row < maxRow) {
                        row = row + 1;
                        top = visibleRect.top + size * row;
                        y = mOffsetY + row * length;
                        i = i - 1;
                    }
                    break;
                //Left along the bottom edge
                case 2:
                    if (column > remainOuter) {
                        column = column - 1;
                        left = visibleRect.left + size * column;
                        x = mOffsetX + column * length;
                        i = i - 1;
                    }
                    break;
                //Up along the left edge
                case 3:
                    if (row > remainOuter) {
                        row = row - 1;
                        top = visibleRect.top + size * row;
                        y = mOffsetY + row * length;
                        i = i - 1;
                    }
                    break;

                default:
                    break;
                }

                if (lastX != column || lastY != row) {
                    drawTile(canvas, left, top, level, x, y, length);
                    lastY = row;
                    lastX = column;
                }
            }
            remainOuter = remainOuter - 1;
            remainInner = remainInner + 1;
        }
    }

    /**
     * Draws the square for image tile (x, y) at level into the screen square of side length at
     * (targetX, targetY). Tiles not in mActiveTiles draw nothing.
     */
    public void drawTile(GLCanvas canvas, int x, int y, int level,
                         float targetX, float targetY, float length) {
        RectF source = mSourceRect;
        RectF target = mTargetRect;
        target.set(targetX, targetY, targetX + length,
                targetY + length);
        source.set(0, 0, TILE_SIZE, TILE_SIZE);

        LoadTask tile = getActiveTile(x, y, level);

        if (tile != null) {
            // Draw tile.
            if (!tile.isTextureReady(canvas)) {
                if (tile.isReadyToDraw()) {
                    if (mRemainingLoads > 0) {
                        mRemainingLoads--;
                        tile.draw(canvas);
                    } else {
                        mTilesReady = false;
                    }
                } else if (!tile.isUploaded()) {
                    mTilesReady = false;
                    releaseTile(tile);
                }
            }
            // Falls back to the nearest ready ancestor. If there is none outside preview mode, the
            // tile's image square is mapped into the screennail using ratios
            // getPageIndex()/mImageWidth and getPageCount()/mImageHeight, and that part is drawn
            // with mapRect.
            if (!drawTileWithParents(tile, canvas, source, target, mIsPreview)) {
                if (!mIsPreview) {
                    Viewer r = (mTempScreenNail != null)
                            ? mTempScreenNail
                            : mScreenNail;
                    if (r != null) {
                        int size = TILE_SIZE << level;
                        float scaleX = (float) (r.getPageIndex())
                                / mImageWidth;
                        float scaleY = (float) (r.getPageCount())
                                / mImageHeight;
                        source.set(x * scaleX, y * scaleY, scaleX
                                * (x + size), scaleY * (y + size));
                        r.mapRect(canvas, source, target);
                    }
                } else {
                    mTilesReady = false;
                }
            }
        }
    }
    
    // Draws the nearest ancestor of the tile whose texture is ready
    private static boolean drawTileWithParents(LoadTask tile, GLCanvas canvas,
                                               RectF source, RectF target,
                                               boolean hasPreview) {
        // Each step up a level halves the source rect, shifting it by TILE_SIZE/2 when the child's
        // x or y differs from the parent's. For example, with TILE_SIZE 256, a right-hand child's
        // 0..256 becomes 128..256 in the parent. Without a ready ancestor it draws nothing and
        // returns hasPreview. With a preview it draws using the tile's alpha and returns false
        // while that alpha is below 1.
        while (!tile.isTextureReady(canvas)) {
            // offset source rectangle for the parent tile
            LoadTask parent = tile.getParent();
            if (parent == null)
                return hasPreview; // nothing to draw

            if (tile.tileX == parent.tileX) {
                source.left /= 2f;
                source.right /= 2f;
            } else {
                source.left = (TILE_SIZE + source.left) / 2f;
                source.right = (TILE_SIZE + source.right) / 2f;
            }

            if (tile.tileY == parent.tileY) {
                source.top /= 2f;
                source.bottom /= 2f;
            } else {
                source.top = (TILE_SIZE + source.top) / 2f;
                source.bottom = (TILE_SIZE + source.bottom) / 2f;
            }
            tile = parent;
        }
        // Tile textures carry a border of SCREEN_HEIGHT pixels, so the source rect is shifted past
        // it on both axes.
        source.offset(SCREEN_HEIGHT, SCREEN_HEIGHT);
        if (hasPreview) {
            boolean more = !(tile.getAlpha() < 1f);
            canvas.drawTexture(tile, source, target, tile.getAlpha());
            return more;
        } else {
            canvas.drawTexture(tile, source, target);
            return true;
        }
    }

    /**
     * Recomputes mCurrentLevel, mTileRect and the screen offsets, then picks up to two levels
     * starting at beginLevel. It drops active tiles outside their level's doubled range and
     * activates every tile position inside those ranges.
     */
    private void updateLayout(float centerX, float centerY, float scale,
                              int rotation) {
        int w = getWidth();
        int h = getHeight();

        int beginLevel = 0;
        {
            mCurrentLevel = GalleryUtils.clamp(GalleryUtils.levelFor(1f / scale), 0,
                    mLevelCount);
            if (mCurrentLevel != mLevelCount) {
                Rect range = mTileRect;
                computeVisibleRect(range, centerX, centerY, mCurrentLevel, scale,
                        rotation);
                // Screen position of the range's top-left corner. For example, with w 1080,
                // centerX 1000, scale 0.5 and range.left 512, the result is 540 + (512 - 1000) *
                // 0.5 = 296.
                mOffsetX = Math.round(w / 2f + (range.left - centerX) * scale);
                mOffsetY = Math.round(h / 2f + (range.top - centerY) * scale);
                // When a tile at this level would still show at over 0.75 of its pixel size on
                // screen, the next finer level is also kept. For example, level 1 at scale 0.4
                // gives 0.8, so beginLevel is 0.
                if ((1<<mCurrentLevel)*scale > 0.75f) 
                    beginLevel = mCurrentLevel - 1;
                else
                    beginLevel = mCurrentLevel;
            } else {
                // If mCurrentLevel is equal to mLevelCount, there is only one
                // tile in the entire image.
                beginLevel = mCurrentLevel-2;
                mOffsetX = Math.round(w / 2f - centerX * scale);
                mOffsetY = Math.round(h / 2f - centerY * scale);
            }

            // A false result leaves the offsets and level set but keeps the current tiles and
            // queues untouched.
            if (!updateZoomLevel(w, h)) return;
            // startLevel is clamped to 0..mLevelCount-2 and endLevel to at most two levels above
            // it. For example, mLevelCount 4 with beginLevel 3 gives levels 2 and 3.
            int startLevel = Math.max(0, Math.min(beginLevel, mLevelCount - 2));
            int endLevel = Math.min(startLevel + 2, mPreferTiles ? mMaxLevel
                    : mLevelCount);
            
            Rect[] rects = mTileRects;
            for (int i = startLevel; i < endLevel; ++i) {
                computeRectForLevel(rects[i - startLevel], centerX, centerY, i,
                        rotation);
            }

            // Rotations that are not a multiple of 90 keep the existing tiles without dropping or
            // activating any.
            if (rotation % 90 != 0) return;

            // drop the queues and the tiles outside the new ranges
            synchronized (this) {
                mRecycleQueue.clear();
                mUploadQueue.clear();
                mLoadComplete = false;
                int n = mActiveTiles.size();
                for (int i = 0; i < n; i++) {
                    LoadTask tile = mActiveTiles.valueAt(i);
                    int level = tile.level;
                    // The level-range test short-circuits before indexing rects, and contains()
                    // checks only the tile's top-left corner. After removeAt, i and n both step
                    // back so the next entry is not skipped.
                    if (level < startLevel || level >= endLevel
                            || (!rects[level - startLevel].contains(tile.tileX,
                                    tile.tileY))) {
                        mActiveTiles.removeAt(i);
                        i--;
                        n--;
                        freeTile(tile);
                    }
                }
            }
            // activate the tiles of the new ranges
            for (int i = startLevel; i < endLevel; ++i) {
                int size = TILE_SIZE << i;
                Rect range = rects[i - startLevel];
                int bottom = range.bottom;
                for (int y = range.top; y < bottom; y += size) {
                    int right = range.right;
                    for (int x = range.left; x < right; x += size) {
                        // A zero or negative size, for example when TILE_SIZE is 0, would loop
                        // forever, so the pass logs and stops.
                        if (size <= 0) {
                            Log.w(TAG, "Crash : size(" + size + ") must not have zero or negative value in layoutTiles");
                            invalidate();
                            return;
                        }
                        activateTile(x, y, i);
                    }
                }
            }
            invalidate();
        }
    }

    /**
     * An existing tile is reset only if it is idle, so a tile that is loading or loaded keeps its
     * state. A missing one is taken from the free list or created.
     */
    private void activateTile(int x, int y, int level) {
        long key = makeTileKey(x, y, level);
        LoadTask tile = mActiveTiles.get(key);
        if (tile != null) {
            if (tile.isIdle()) {
                tile.reset();
            }
        } else {
            tile = obtainTile(x, y, level);
            mActiveTiles.put(key, tile);
        }
    }

    /**
     * Returns null for positions that the last updateLayout did not activate.
     */
    final LoadTask getActiveTile(int x, int y, int level) {
        return mActiveTiles.get(makeTileKey(x, y, level));
    }

    private void drawTiles(GLCanvas canvas) {
        // Preview mode draws the thumbnail first, and its completeness becomes this frame's
        // mTilesReady before tiles are drawn over it. Outside preview mode, a single-tile level or
        // a loading screennail means only the screennail is drawn, and so does a tile pass that
        // reports nothing drawn.
        if (isPreviewMode()) {
            mTilesReady = drawThumbnail(canvas);
            if (!mPreferTiles || !mPreviewSource.isAvailable()) {
                drawTilesWithFallback(canvas);
            }
        } else {
            if (mSuspended) {
                if (mPreviewSource != null && mPreviewSource.isAvailable()) {
                    drawScreenNailOnly(canvas);
                }
            } else {
                boolean complete = mCurrentLevel == mLevelCount || hasLoadingScreenNail();
                if (complete || !drawTilesWithFallback(canvas)) {
                    drawScreenNailOnly(canvas);
                }
            }
        }
    }

    /**
     * Returns true only when the spiral tile pass ran. A loading screennail skips tiles and keeps
     * frames coming through invalidate.
     */
    private boolean drawTilesWithFallback(GLCanvas canvas) {
        int level = mCurrentLevel;
        int rotation = beginRotation(canvas);

        boolean complete = false;
        try {
            if (level != mLevelCount && !hasLoadingScreenNail()) {
                renderSpiralTiles(canvas);
                complete = true;
            }
            if (hasLoadingScreenNail()) {
                invalidate();
            }
        } finally {
            // A non-zero rotation means beginRotation called readPixel, and the finally pairs it
            // with flush even if drawing throws.
            if (rotation != 0) {
                canvas.flush();
            }
        }
        return complete;
    }

    /**
     * Draws the chosen screennail over the whole image area. For example, a 4000x3000 image at
     * scale 0.25 is drawn as 1000x750 at (mOffsetX, mOffsetY).
     */
    private void drawScreenNailOnly(GLCanvas canvas) {
        int rotation = beginRotation(canvas);

        try {
            Viewer r = (mTempScreenNail != null)
                    ? mTempScreenNail
                    : mScreenNail;
            if (r != null) {
                r.drawRegion(canvas, mOffsetX, mOffsetY, Math.round(mImageWidth * mScale),
                        Math.round(mImageHeight * mScale));
                if (hasLoadingScreenNail()) {
                    invalidate();
                }
            }
        } finally {
            if (rotation != 0) {
                canvas.flush();
            }
        }
    }

    /**
     * Returns 4 when mRotation is non-zero, after calling readPixel(4) and rotating the canvas
     * about the view centre around the z axis; otherwise it returns 0 and leaves the canvas as is.
     * Callers flush only when the result is non-zero.
     */
    private int beginRotation(GLCanvas canvas) {
        int rotation = mRotation;
        int saveFlags = rotation != 0 ? 4 : 0;
        if (saveFlags != 0) {
            canvas.readPixel(saveFlags);
            if (rotation != 0) {
                int w = getWidth() / 2;
                int h = getHeight() / 2;
                canvas.translate(w, h);
                canvas.rotate(rotation, 0, 0, 1);
                canvas.translate(-w, -h);
            }
        }
        return saveFlags;
    }

    /**
     * Returns true when there is nothing to draw, so a missing thumbnail does not hold the frame
     * open.
     */
    private boolean drawThumbnail(GLCanvas canvas) {
        if (mPreviewSource != null) {
            Viewer r = (mTempScreenNail != null)
                    ? mTempScreenNail
                    : mScreenNail;

            if (r == null ||
                    ((r instanceof BitmapTexture) &&
                            ((BitmapTexture) r).isRecycled())) {
                r = mPrevScreenNail;
                if (r == null) {
                    // No screennail available.
                    return true;
                }
            }

            int rotation = mRotation;
            Rect rect = mPreviewSource.getRect(0);
            canvas.readPixel(4);
            canvas.translate(rect.centerX(), rect.centerY());

            if (rotation != 0) canvas.rotate(rotation, 0, 0, 1);

            // For quarter turns the width and height are swapped before drawing, because the
            // rotation is applied first. For example, a 400x300 preview rect at 90 draws 300x400
            // at (-150, -200), which fills the rect after rotating.
            boolean mapToAxis = rotation % HALF_TURN == 0;
            int width = mapToAxis ? rect.width() : rect.height();
            int height = mapToAxis ? rect.height() : rect.width();
            boolean complete = drawScreenNail(r, canvas, -(width / 2),
                    -(height / 2), width, height);

            canvas.flush();
            return complete;
        }
        return true;
    }

    /**
     * Returns false when the frame must be redrawn. That happens while the screennail is loading,
     * or, with mPreferTiles, while a pending large screennail is drawn over a fading or ready
     * lower one.
     */
    private boolean drawScreenNail(Viewer r, GLCanvas canvas, int x, int y, int w,
                                   int h) {
        boolean complete = true;
        if (mPreferTiles) {
            prefetchNeighbors();
            LargeScreenNail largeNail = (LargeScreenNail)
                    mTileSource.getScreenNail(0);
            if (!hasLoadingScreenNail() && largeNail != null && largeNail.isPending()) {
                boolean drawLower = largeNail.isFading() || largeNail.isReady();
                if (drawLower) r.drawRegion(canvas, x, y, w, h);
                largeNail.drawRegion(canvas, x, y, w, h);
                complete = !drawLower;
            } else {
                r.drawRegion(canvas, x, y, w, h);
                complete = !hasLoadingScreenNail();
            }
        } else {
            r.drawRegion(canvas, x, y, w, h);
            complete = !hasLoadingScreenNail();
        }
        return complete;
    }

    private void setScreenNailInternal(Viewer newScreenNail, boolean fade) {
        Viewer prev = mScreenNail;

        // Without fade the previous-screennail copy is dropped; setScreenNail always passes false.
        // With fade, only a non-recycled BitmapTexture is copied.
        if (!fade) {
            setPreviousScreenNail(null);
        } else if (prev instanceof BitmapTexture) {
            BitmapTexture tex = (BitmapTexture) prev;
            if (!tex.isRecycled()) setPreviousScreenNail(tex);
        }

        mScreenNail = newScreenNail;
    }

    // Returns true if an appropriate zoom level is found.
    private boolean updateZoomLevel(int w, int h) {
        // A zero view or image size skips the search and allows tiling with mMaxLevel at
        // mLevelCount.
        if (mImageWidth <= 0 || mImageHeight <= 0 || w == 0 || h == 0) {
            mMaxLevel = mLevelCount;
            return true;
        }
        boolean acted = true;
        if (mPreferTiles) {
            // fWidth is the scale that fits the image in the view, and fHeight the same for the
            // image turned a quarter. For example, a 1080x1920 view and a 4000x3000 image give
            // 0.27 and 0.36, so scale is about 3.7.
            float fWidth = Math.min((float) w / mImageWidth, (float) h
                    / mImageHeight);
            float fHeight = Math.min((float) w / mImageHeight, (float) h
                    / mImageWidth);
            float scale = 1f / Math.min(fWidth, fHeight);
            mMaxLevel = GalleryUtils.clamp(GalleryUtils.levelFor(scale), 0, mLevelCount);
            // Returns false when the current level already equals mMaxLevel, or when either fit
            // scale maps to level 0. Without mPreferTiles the result is always true.
            if (mCurrentLevel == mMaxLevel) {
                acted = false;
            } else {
                int level1 = GalleryUtils.clamp(GalleryUtils.levelFor(1f / fWidth), 0, mLevelCount);
                int level2 = GalleryUtils.clamp(GalleryUtils.levelFor(1f / fHeight), 0, mLevelCount);
                if (Math.min(level1, level2) == 0) {
                    return false;
                }
            }
        }
        return acted;
    }

    boolean uploadTile(LoadTask tile) {
        delayLoad();
        synchronized (this) {
            // Only an idle tile is started, so a tile already claimed or finished is skipped with
            // false.
            if (!tile.isIdle()) return false;
            tile.markStarted();
        }
        // Decoding runs outside the lock so rendering and layout can proceed in the meantime.
        boolean loaded = tile.loadBitmap();

        synchronized (this) {
            // A tile freed while it was decoding finishes its discard here. Its bitmap goes to the
            // pool only when the source allows recycling, and the tile joins the free list.
            if (tile.isDiscarded()) {
                tile.discard();
                if (tile.bitmap != null) {
                    if (mRecycleSource) {
                        mBitmapPool.returnBitmap(tile.bitmap);
                    }
                    tile.bitmap = null;
                }
                mFreeTiles.addItem(tile);
                return false;
            } else if (loaded) {
                tile.markUploaded();
            } else {
                tile.markFailed();
            }
            return loaded;
        }
    }

    /**
     * Packs x into the bits above 32, y into bits 16..31 and level into the low 16 bits. For
     * example, (512, 256, 1) gives (512 << 32) | (256 << 16) | 1. Keys stay distinct only while y
     * and level lie within 0..65535.
     */
    private static long makeTileKey(int x, int y, int level) {
        long result = x;
        result = (result << 16) | y;
        result = (result << 16) | level;
        return result;
    }

    /**
     * Draws the current level's range row by row, placing each tile by its row and column count
     * from the screen offsets.
     */
    private void renderAllTiles(GLCanvas canvas) {
        int level = mCurrentLevel;
        int size = TILE_SIZE << level;
        float length = size * mScale;
        Rect range = mTileRect;
        int yCount = 0;

        for (int y = range.top, bottom = range.bottom; y < bottom; y += size, yCount++) {
            float posY = mOffsetY + yCount * length;
            int xCount = 0;
            for (int x = range.left, right = range.right; x < right; x += size, xCount++) {
                float posX = mOffsetX + xCount * length;
                if (size <= 0) {
                    Log.w(TAG, "Crash : size(" + size + ") must not have zero or negative value in render");
                    return;
                }
                drawTile(canvas, x, y, level, posX, posY, length);
            }
        }
    }

    private void renderSpiralTiles(GLCanvas canvas) {
        int level = mCurrentLevel;
        int size = TILE_SIZE << level;
        float length = size * mScale;
        Rect range = mTileRect;
        // The +1 can reach one row or column past the activated tiles, which drawTile then skips.
        // For example, a 2048x1536 range with size 512 gives sides 5 and 4, limit 2 and an inner
        // ring of 3x2 tiles inside a 5x4 outer ring.
        int wSide = (range.width() / size + 1);
        int hSide = (range.height() / size + 1);

        int limit = (Math.min(wSide, hSide) + 1) / 2;
        int wCount = wSide - (limit - 1) * 2;
        int hCount = hSide - (limit - 1) * 2;
        renderActiveTiles(canvas, range, level, size, length, wCount, hCount, limit);
    }

    /**
     * Hands every active tile without a ready texture to releaseTile; releaseTile ignores those
     * not flagged for recycling.
     */
    private void renderPendingTiles(GLCanvas canvas) {
        mLoadComplete = true;
        int n = mActiveTiles.size();
        for (int i = 0; i < n; i++) {
            LoadTask tile = mActiveTiles.valueAt(i);
            if (!tile.isTextureReady(canvas)) {
                releaseTile(tile);
            }
        }
    }

    // Stores in point the view position of the image center.
    public void getCenterPosition(Point point) {
        // Computes where the image centre lands on screen, swapping axes for quarter turns. For
        // example, a 4000x3000 image centred at (2000, 1500) in a 1080x1920 view maps to (540,
        // 960).
        int w = getWidth();
        int h = getHeight();
        float dx;
        float dy;
        if (mRotation % HALF_TURN == 0) {
            dx = mImageWidth / 2 - mCenterX;
            dy = mImageHeight / 2 - mCenterY;
        } else {
            dx = mImageHeight / 2 - mCenterY;
            dy = mImageWidth / 2 - mCenterX;
        }
        float halfWidth = w / 2f;
        point.x = Math.round(dx * mScale + halfWidth);
        point.y = Math.round(dy * mScale + h / 2f);
    }

    @Override
    protected void onRender(GLCanvas canvas) {
        // Each frame starts with a budget of one texture upload and assumes readiness until a
        // drawing step clears it.
        mRemainingLoads = 1;
        mTilesReady = true;
        drawTiles(canvas);
        // A fully ready frame triggers the one-time pending-tile pass; otherwise invalidate
        // schedules another frame so missing tiles keep being drawn as they arrive.
        if (mTilesReady) {
            if (!mPreferTiles && !mLoadComplete) renderPendingTiles(canvas);
        } else {
            invalidate();
        }
    }

    public void setScreenNail(Viewer screenNail) {
        setScreenNailInternal(screenNail, false);
    }

    /**
     * A null source only clears the reference; tiles and dimensions stay until the next refresh.
     */
    public void setTileSource(TileSource source) {
        mTileSource = source;
        if (source != null) refresh();
    }

    /**
     * Prepares the tile, queues it for upload under the lock, and schedules the filler unless it
     * is already flagged. If no scheduler is available, the flag stays set.
     */
    void queueRecycle(LoadTask tile) {
        tile.prepareUpload();
        synchronized (this) {
            mUploadQueue.addItem(tile);
        }

        if (mTileFiller.hasResult.compareAndSet(false, true)) {
            TileScheduler scheduler = getScheduler();
            if (scheduler != null) scheduler.schedule(mTileFiller);
        }
    }

    /**
     * Keeps an immutable copy, so the given texture's bitmap can be recycled independently. If the
     * copy fails or the bitmap is missing or recycled, the old previous screennail is kept.
     * Otherwise resume() is called on the one being replaced, including when null clears it.
     */
    public void setPreviousScreenNail(BitmapTexture bt) {
        boolean releaseOld = true;
        Viewer oldScreenNail = mPrevScreenNail;
        if (bt != null) {
            Bitmap bitmap = bt.getBitmap();
            if (bitmap != null && (!bitmap.isRecycled())) {
                try {
                    mPrevScreenNail = new BitmapTexture(bitmap.copy(bitmap.getConfig(), false));
                } catch (Throwable e) {
                    Log.w(TAG, "fail to create previous screen nail : " + e);
                    releaseOld = false;
                }
            } else {
                releaseOld = false;
            }
        } else {
            mPrevScreenNail = null;
        }

        // release the old screennail once it has been replaced
        if (releaseOld && oldScreenNail != null) oldScreenNail.resume();
    }

    public void setForward(boolean forward) {
        mForward = forward;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Layout is redone only when the view's bounds changed.
        if (changed) updateLayout(mCenterX, mCenterY, mScale, mRotation);
    }

    public boolean updateTransform(float centerX, float centerY, float scale, int rotation) {
        // Exact float comparison, so any change in centre, scale or rotation triggers a relayout,
        // and the return value reports it.
        boolean changed = !(Float.compare(mCenterX, centerX) == 0 && Float.compare(mCenterY, centerY) == 0 && Float.compare(mScale, scale) == 0 && mRotation == rotation);

        if (changed) {
            mCenterX = centerX;
            mCenterY = centerY;
            mScale = scale;
            mRotation = rotation;
            updateLayout(centerX, centerY, scale, rotation);
            invalidate();
        }

        return changed;
    }

    /**
     * Only tiles flagged for recycling are queued, and the flag is cleared, so a tile is not
     * queued twice from one flag. Waiting threads are notified only when the add succeeds.
     */
    synchronized void releaseTile(LoadTask tile) {
        if (!tile.isPendingRecycle()) return;
        tile.clearPendingRecycle();
        if (mRecycleQueue.addItem(tile)) {
            notifyAll();
        }
    }

    public void setFadeEnabled(boolean enabled) {
        if (enabled) {
            // Enabling starts a fade from 1 to 0 over 250 and switches the render mode to 1.
            // Disabling cancels the fade and switches back to mode 0.
            mFadeAnimation = new FadeAnimation(1f, 0f);
            mFadeAnimation.setDuration(250);
            startAnimation(mFadeAnimation);
            setRenderMode(1);
        } else {
            if (mFadeAnimation != null) {
                mFadeAnimation.cancel();
                mFadeAnimation = null;
            }
            setRenderMode(0);
        }
    }

    public Viewer getScreenNail() {
        return mScreenNail;
    }

    public void setSuspended(boolean suspended) {
        // Only stores the flag; the next onRender applies it.
        mSuspended = suspended;
    }

    /**
     * A tile still decoding is only cancelled and stays out of the free list here, while
     * uploadTile handles a discarded tile once its load returns. Any other tile gives its bitmap
     * back to the pool whatever mRecycleSource says.
     */
    synchronized void freeTile(LoadTask tile) {
        if (tile.isInProgress()) {
            // Cancel the tile while it is still being decoded.
            tile.cancel();
        } else {
            tile.discard();
            if (tile.bitmap != null) {
                mBitmapPool.returnBitmap(tile.bitmap);
                tile.bitmap = null;
            }
            mFreeTiles.addItem(tile);
        }
    }

    public void refresh() {
        // All tiles are freed first, so the next layout activates a fresh set against the new
        // dimensions and level count.
        clearTiles();

        if (mTileSource == null) {
            setScreenNail(null);
            mImageWidth = 0;
            mImageHeight = 0;
            mLevelCount = 0;
            mMaxLevel = 0;
            mTempScreenNail = null;
            mRecycleSource = false;
        } else {
            setScreenNail(mTileSource.getCurrentScreenNail());
            mImageWidth = mTileSource.getImageWidth();
            mImageHeight = mTileSource.getImageHeight();
            mLevelCount = mTileSource.getLevelCount();
            mTempScreenNail = mPreferTiles ? null
                    : mTileSource.getScreenNail(0);
            mRecycleSource = mTileSource.isRecycleSource();
        }

        updateLayout(mCenterX, mCenterY, mScale, mRotation);
        invalidate();
    }

    /**
     * Updates only the temporary screennail. A full refresh follows only when the current
     * screennail is unchanged but the level count differs.
     */
    public void refreshThumb() {
        if (mTileSource == null) {
            mTempScreenNail = null;
        } else {
            mTempScreenNail = mTileSource.getScreenNail(0);
            if (mTileSource.getCurrentScreenNail() == mScreenNail) {
                if (mLevelCount == mTileSource.getLevelCount()) return;
                refresh();
            }
        }
    }

    @Override
    public boolean isOpaque() {
        return false;
    }

    /**
     * Synchronized so the queues and tile states change together with the free list; freeTile
     * re-enters the same monitor.
     */
    protected synchronized void clearTiles() {
        mRecycleQueue.clear();
        mUploadQueue.clear();
        int n = mActiveTiles.size();
        for (int i = 0; i < n; i++) {
            LoadTask tile = mActiveTiles.valueAt(i);
            freeTile(tile);
        }
        mActiveTiles.clear();
    }

    public void destroy() {
        mDestroyed = true;

        // The worker is cancelled and awaited before tiles are freed, so no decode is left running
        // while they are torn down.
        if (mDecodeFuture != null) {
            mDecodeFuture.cancel();
            mDecodeFuture.waitDone();
            mDecodeFuture = null;
        }

        int n = mActiveTiles.size();

        for (int i = 0; i < n; i++) {
            LoadTask tile = mActiveTiles.valueAt(i);
            tile.free();
        }

        mActiveTiles.clear();
        mTileRect.set(0, 0, 0, 0);

        synchronized (this) {
            mUploadQueue.clear();
            mRecycleQueue.clear();
            // Empties the free list, freeing every pooled tile, before the bitmap pool is cleared.
            LoadTask tile = mFreeTiles.take();
            while (tile != null) {
                tile.free();
                tile = mFreeTiles.take();
            }
        }

        setScreenNail(null);
        mBitmapPool.clear();
        mTempScreenNail = null;
    }

    public void resume() {
        // destroy nulls the future, so a new worker is submitted only after a destroy or if none
        // exists.
        if (mDecodeFuture == null) {
            mDecodeFuture = mThreadPool.submit(new QueueWorker(this));
        }
        if (mDestroyed) {
            // Relayout after destroy repopulates the now empty tile map from the stored transform.
            updateLayout(mCenterX, mCenterY, mScale, mRotation);
            mDestroyed = false;
            setScreenNail(mTileSource != null ? mTileSource.getCurrentScreenNail() : null);
        }
    }
}
