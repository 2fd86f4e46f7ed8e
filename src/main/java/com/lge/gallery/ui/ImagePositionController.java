package com.lge.gallery.ui;

import android.graphics.Rect;
import android.widget.OverScroller;

import com.lge.gallery.loader.GalleryUtils;
import com.lge.gallery.util.OffsetArray;

/**
 * Where the photo view's pictures stand: the current picture (box 0) and up to three neighbours on
 * each side, laid out in a row. Each box has a scale and a vertical offset (a ZoomAnimation), the
 * row has a horizontal offset of box 0's centre from the view's centre (the FlingAnimation), the
 * gaps between boxes are ScrollAnimations and the film-strip ratio is a FadeAnimation. Gestures
 * move the values at once (type 0); when they end, each animation snaps back to its stable value.
 */
class ImagePositionController {
    /** Duration of each animation type (0 scroll, 1 scale, 2 snapback, ... 6 page fling). */
    static final int[] ANIMATION_DURATIONS = {0, 0, 600, 400, 300, 400, 600, 0, 300, 800, 300, 400, 400};
    static final Rect SCRATCH_BOUNDS = new Rect();

    private static final int BOX_MIN = -3;
    private static final int BOX_MAX = 3;
    private static final float SCALE_LIMIT = 4f;
    private static final float FILM_SCALE = 0.7f;
    /** A fling slower than this (pixels per second) does not move the picture. */
    private static final int MIN_FLING_VELOCITY = 400;

    final GalleryController controller;
    final OverScroller scroller;
    final FlingScroller flingScroller = new FlingScroller();
    final OffsetArray<ZoomAnimation> zoomAnimations = new OffsetArray<ZoomAnimation>(BOX_MIN, BOX_MAX);
    final OffsetArray<ScrollAnimation> scrollAnimations = new OffsetArray<ScrollAnimation>(BOX_MIN, BOX_MAX - 1);
    final FlingAnimation platform;
    final FadeAnimation filmRatio;
    private final OffsetArray<ScrollOffset> imageSizes = new OffsetArray<ScrollOffset>(BOX_MIN, BOX_MAX);
    private final OffsetArray<Rect> positions = new OffsetArray<Rect>(BOX_MIN, BOX_MAX);

    int viewWidth;
    int viewHeight;
    int boundLeft;
    int boundRight;
    int boundTop;
    int boundBottom;
    float focusX;
    float focusY;
    boolean positionLocked;
    boolean scaleGestureActive;
    boolean overviewMode;
    boolean hasPrevious;
    boolean hasNext;
    boolean horizontalSlide;
    boolean syncAnimations;
    boolean centerOnRect;
    final Rect centerRect = new Rect();
    private boolean flingUpward;

    ImagePositionController(android.content.Context context, GalleryController controller) {
        this.controller = controller;
        this.scroller = new OverScroller(context);
        platform = new FlingAnimation(this);
        platform.startTime = -2;
        filmRatio = new FadeAnimation(this);
        filmRatio.startTime = -2;
        for (int i = BOX_MIN; i <= BOX_MAX; i++) {
            ZoomAnimation box = new ZoomAnimation(this);
            box.startTime = -2;
            box.currentScale = box.baseScale = box.maxScale = 1f;
            zoomAnimations.set(i, box);
            imageSizes.set(i, new ScrollOffset());
            positions.set(i, new Rect());
            if (i < BOX_MAX) {
                ScrollAnimation gap = new ScrollAnimation(this);
                gap.startTime = -2;
                scrollAnimations.set(i, gap);
            }
        }
    }

    void setViewSize(int width, int height) {
        if (width == viewWidth && height == viewHeight) return;
        viewWidth = width;
        viewHeight = height;
        for (int i = BOX_MIN; i <= BOX_MAX; i++) {
            updateScaleRange(i, true);
            if (i < BOX_MAX) {
                ScrollAnimation gap = scrollAnimations.get(i);
                gap.target = gap.current = gap.destination = defaultGap();
            }
        }
        snapback();
    }

    private int defaultGap() {
        return Math.max(1, viewWidth / 16);
    }

    /** The size (at scale 1, rotation applied) of the picture at index; 0 x 0 while unknown. */
    void setImageSize(int index, ScrollOffset size) {
        ScrollOffset s = imageSizes.get(index);
        if (s.offsetX == size.offsetX && s.offsetY == size.offsetY) return;
        s.offsetX = size.offsetX;
        s.offsetY = size.offsetY;
        updateScaleRange(index, true);
    }

    private void updateScaleRange(int index, boolean resetScale) {
        ZoomAnimation box = zoomAnimations.get(index);
        ScrollOffset s = imageSizes.get(index);
        boolean atBase = Float.compare(box.currentScale, box.baseScale) == 0;
        if (s.offsetX <= 0 || s.offsetY <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            box.baseScale = box.maxScale = 1f;
        } else {
            float fit = Math.min((float) viewWidth / s.offsetX, (float) viewHeight / s.offsetY);
            box.baseScale = overviewMode ? fit * FILM_SCALE : fit;
            box.maxScale = overviewMode ? box.baseScale : Math.max(SCALE_LIMIT, fit);
        }
        if (resetScale && (atBase || index != 0)) {
            box.currentScale = box.baseScale;
            box.currentOffset = 0;
        }
    }

    void setNeighbors(boolean previous, boolean next) {
        hasPrevious = previous;
        hasNext = next;
    }

    void setFilmMode(boolean filmMode) {
        if (overviewMode == filmMode) return;
        overviewMode = filmMode;
        for (int i = BOX_MIN; i <= BOX_MAX; i++) updateScaleRange(i, true);
        platform.currentX = 0;
        snapback();
    }

    // ---- stable bounds ----

    private int scaledWidth(float scale) {
        return (int) (imageSizes.get(0).offsetX * scale + 0.5f);
    }

    private int scaledHeight(float scale) {
        return (int) (imageSizes.get(0).offsetY * scale + 0.5f);
    }

    /** Works out how far box 0's centre may move at the given scale and puts it in the bounds. */
    static void getStableBounds(ImagePositionController c, float scale, Rect out) {
        calculateStableBound(c, scale);
        out.set(c.boundLeft, c.boundTop, c.boundRight, c.boundBottom);
    }

    static void calculateStableBound(ImagePositionController c, float scale) {
        int w = c.scaledWidth(scale);
        int h = c.scaledHeight(scale);
        c.boundRight = Math.max(0, (w - c.viewWidth) / 2);
        c.boundLeft = -c.boundRight;
        c.boundBottom = Math.max(0, (h - c.viewHeight) / 2);
        c.boundTop = -c.boundBottom;
    }

    /** True when the picture at this scale is no wider than the view. */
    static boolean viewWiderThanScaledImage(ImagePositionController c, float scale) {
        return c.scaledWidth(scale) <= c.viewWidth;
    }

    /** True when the picture at this scale is no taller than the view. */
    static boolean viewTallerThanScaledImage(ImagePositionController c, float scale) {
        return c.scaledHeight(scale) <= c.viewHeight;
    }

    // ---- animation ----

    /** Lets every value that is not held go back to its stable place. */
    void snapback() {
        for (int i = BOX_MIN; i <= BOX_MAX; i++) {
            ZoomAnimation box = zoomAnimations.get(i);
            if (box.startTime == -1) box.startTime = -2;
            box.advance();
            if (i < BOX_MAX) scrollAnimations.get(i).advance();
        }
        if (platform.startTime == -1) platform.startTime = -2;
        platform.updateBounds();
        platform.advance();
        filmRatio.advance();
    }

    /** Moves every running animation to the current frame; true while any still runs. */
    boolean advanceAnimations() {
        boolean running = false;
        for (int i = BOX_MIN; i <= BOX_MAX; i++) {
            running |= zoomAnimations.get(i).advance() && zoomAnimations.get(i).startTime >= 0;
            if (i < BOX_MAX) {
                running |= scrollAnimations.get(i).advance() && scrollAnimations.get(i).startTime >= 0;
            }
        }
        running |= platform.advance() && platform.startTime >= 0;
        running |= filmRatio.advance() && filmRatio.startTime >= 0;
        return running;
    }

    boolean isRunning() {
        if (platform.startTime >= 0 || filmRatio.startTime >= 0) return true;
        for (int i = BOX_MIN; i <= BOX_MAX; i++) {
            if (zoomAnimations.get(i).startTime >= 0) return true;
        }
        return false;
    }

    // ---- layout ----

    /** Where the picture at index stands on the screen now. */
    Rect getPosition(int index) {
        layout();
        return positions.get(index);
    }

    private void layout() {
        int centerX = viewWidth / 2 + platform.currentX;
        int centerY = viewHeight / 2 + platform.currentY;
        place(0, centerX, centerY);
        int right = positions.get(0).right;
        for (int i = 1; i <= BOX_MAX; i++) {
            int w = boxWidth(i);
            int left = right + scrollAnimations.get(i - 1).current;
            place(i, left + w / 2, centerY);
            right = left + w;
        }
        int left = positions.get(0).left;
        for (int i = -1; i >= BOX_MIN; i--) {
            int w = boxWidth(i);
            int r = left - scrollAnimations.get(i).current;
            place(i, r - w / 2, centerY);
            left = r - w;
        }
    }

    private int boxWidth(int index) {
        ScrollOffset s = imageSizes.get(index);
        float scale = zoomAnimations.get(index).currentScale;
        return s.offsetX > 0 ? (int) (s.offsetX * scale + 0.5f) : viewWidth;
    }

    private void place(int index, int centerX, int centerY) {
        ZoomAnimation box = zoomAnimations.get(index);
        ScrollOffset s = imageSizes.get(index);
        int w = boxWidth(index);
        int h = s.offsetY > 0 ? (int) (s.offsetY * box.currentScale + 0.5f) : viewHeight;
        int cy = centerY + box.currentOffset;
        positions.get(index).set(centerX - w / 2, cy - h / 2, centerX - w / 2 + w, cy - h / 2 + h);
    }

    int hitTest(int x, int y) {
        for (int i = BOX_MIN; i <= BOX_MAX; i++) {
            if (getPosition(i).contains(x, y)) return i;
        }
        return Integer.MAX_VALUE;
    }

    /**
     * The current picture becomes the one at delta (+1 the next one): the boxes shift by delta and
     * the row keeps its place on the screen, so the new current picture then snaps to the centre.
     */
    void moveBox(int delta) {
        if (delta == 0) return;
        int newCenter = getPosition(delta).centerX() - viewWidth / 2;
        ZoomAnimation[] boxes = new ZoomAnimation[BOX_MAX - BOX_MIN + 1];
        ScrollOffset[] sizes = new ScrollOffset[boxes.length];
        for (int i = BOX_MIN; i <= BOX_MAX; i++) {
            int from = i + delta;
            boolean inside = from >= BOX_MIN && from <= BOX_MAX;
            boxes[i - BOX_MIN] = inside ? zoomAnimations.get(from) : null;
            sizes[i - BOX_MIN] = inside ? imageSizes.get(from) : new ScrollOffset();
        }
        for (int i = BOX_MIN; i <= BOX_MAX; i++) {
            ZoomAnimation box = boxes[i - BOX_MIN];
            if (box == null) {
                box = new ZoomAnimation(this);
                box.startTime = -2;
            }
            zoomAnimations.set(i, box);
            imageSizes.set(i, sizes[i - BOX_MIN]);
            updateScaleRange(i, i != 0);
        }
        platform.currentX = newCenter;
        platform.startTime = -2;
        snapback();
    }

    // ---- gestures on the current picture ----

    void beginScale(float x, float y) {
        ZoomAnimation box = zoomAnimations.get(0);
        positionLocked = true;
        scaleGestureActive = true;
        focusX = (x - viewWidth / 2f - platform.currentX) / box.currentScale;
        focusY = (y - viewHeight / 2f - box.currentOffset) / box.currentScale;
    }

    /** Returns -1 when the wanted scale is under the smallest, 1 when over the largest, else 0. */
    int scaleBy(float factor, float x, float y, boolean first) {
        ZoomAnimation box = zoomAnimations.get(0);
        float wanted = box.currentScale * factor;
        float scale = box.clampScale(wanted, false);
        int newX = (int) (x - viewWidth / 2f - focusX * scale + 0.5f);
        int newY = (int) (y - viewHeight / 2f - focusY * scale + 0.5f);
        box.startAnimation(newY, scale, 1);
        platform.startFling(newX, platform.currentY, 1);
        if (wanted < box.baseScale) return -1;
        if (wanted > box.maxScale) return 1;
        return 0;
    }

    void endScale() {
        positionLocked = false;
        snapback();
    }

    void setExtraScaling(boolean enabled) {
        if (scaleGestureActive == enabled) return;
        scaleGestureActive = enabled;
        if (!enabled) snapback();
    }

    /**
     * Drags the current picture. Inside its bounds it pans; past them the row follows the finger
     * where a neighbour waits on that side, and stops where none does.
     */
    void scrollPage(int dx, int dy) {
        ZoomAnimation box = zoomAnimations.get(0);
        calculateStableBound(this, box.currentScale);
        int x = platform.currentX + dx;
        if (!hasNext) x = Math.max(x, boundLeft);
        if (!hasPrevious) x = Math.min(x, boundRight);
        int y = GalleryUtils.clamp(box.currentOffset + dy, boundTop, boundBottom);
        platform.startFling(x, platform.currentY, 0);
        box.startAnimation(y, box.currentScale, 0);
    }

    /** Flings a zoomed-in picture inside its bounds; false when it has no room to move. */
    boolean flingPage(int velocityX, int velocityY) {
        ZoomAnimation box = zoomAnimations.get(0);
        calculateStableBound(this, box.currentScale);
        int x = platform.currentX;
        int y = box.currentOffset;
        if (x < boundLeft || x > boundRight) return false;
        if (boundLeft == boundRight) velocityX = 0;
        if (boundTop == boundBottom) velocityY = 0;
        if (Math.abs(velocityX) < MIN_FLING_VELOCITY && Math.abs(velocityY) < MIN_FLING_VELOCITY) {
            return false;
        }
        flingScroller.fling(x, y, velocityX, velocityY, boundLeft, boundRight, boundTop, boundBottom);
        flingScroller.advance(1f);
        int targetX = flingScroller.getCurrX();
        int targetY = flingScroller.getCurrY();
        flingScroller.advance(0f);
        int duration = Math.max(1, flingScroller.getDuration());
        boolean moved = false;
        if (platform.startFling(targetX, platform.currentY, 6)) {
            platform.duration = duration;
            moved = true;
        }
        if (box.startAnimation(targetY, box.currentScale, 6)) {
            box.duration = duration;
            moved = true;
        }
        return moved;
    }

    void zoomIn(float x, float y, float scale) {
        ZoomAnimation box = zoomAnimations.get(0);
        scale = box.clampScale(scale, true);
        float fx = (x - viewWidth / 2f - platform.currentX) / box.currentScale;
        float fy = (y - viewHeight / 2f - box.currentOffset) / box.currentScale;
        calculateStableBound(this, scale);
        int targetX = GalleryUtils.clamp((int) (x - viewWidth / 2f - fx * scale), boundLeft, boundRight);
        int targetY = GalleryUtils.clamp((int) (y - viewHeight / 2f - fy * scale), boundTop, boundBottom);
        box.startAnimation(targetY, scale, 4);
        platform.startFling(targetX, platform.currentY, 4);
    }

    void resetToFullView() {
        ZoomAnimation box = zoomAnimations.get(0);
        box.startAnimation(0, box.baseScale, 4);
        platform.startFling(0, platform.currentY, 4);
    }

    float getImageScale() {
        return zoomAnimations.get(0).currentScale;
    }

    float getMinimalScale() {
        return zoomAnimations.get(0).baseScale;
    }

    float getMaximalScale() {
        return zoomAnimations.get(0).maxScale;
    }

    boolean isAtMinimalScale() {
        ZoomAnimation box = zoomAnimations.get(0);
        return box.currentScale <= box.baseScale * 1.0001f;
    }

    boolean isFitToScreen() {
        return isAtMinimalScale();
    }

    /** True while the current picture is zoomed in past its fitted size. */
    boolean isInInteractionMode() {
        return !overviewMode && !isAtMinimalScale();
    }

    int getImageWidth() {
        return imageSizes.get(0).offsetX;
    }

    int getImageHeight() {
        return imageSizes.get(0).offsetY;
    }

    float getFilmRatio() {
        return filmRatio.value;
    }

    /** Horizontal offset of the current picture's centre from the view's centre. */
    int getCurrentX() {
        return platform.currentX;
    }

    // ---- film strip ----

    void scrollFilmX(int dx) {
        int x = platform.currentX + dx;
        platform.startFling(x, platform.currentY, 0);
    }

    boolean flingFilmX(int velocityX) {
        if (Math.abs(velocityX) < MIN_FLING_VELOCITY) return false;
        scroller.fling(platform.currentX, 0, velocityX, 0,
                -viewWidth * BOX_MAX, viewWidth * BOX_MAX, 0, 0);
        platform.startFling(scroller.getFinalX(), platform.currentY, 7);
        platform.offsetX = 0;
        return true;
    }

    void scrollFilmY(int index, int dy) {
        ZoomAnimation box = zoomAnimations.get(index);
        box.startAnimation(box.currentOffset + dy, box.currentScale, 0);
    }

    /** Throws the picture at index off the top or bottom; returns the duration, -1 if none. */
    int flingFilmY(int index, int velocityY) {
        ZoomAnimation box = zoomAnimations.get(index);
        boolean up = velocityY < 0 || (velocityY == 0 && flingUpward);
        int target = up ? -viewHeight : viewHeight;
        if (!box.startAnimation(target, box.currentScale, 8)) return -1;
        return box.duration;
    }

    void setFlingDirection(boolean upward) {
        flingUpward = upward;
    }

    boolean isScrolling() {
        return platform.startTime >= 0 && platform.type == 7;
    }

    void stopScrolling() {
        scroller.forceFinished(true);
        platform.startFling(platform.currentX, platform.currentY, 0);
    }
}
