package com.lge.gallery.ui;

import android.graphics.Rect;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lge.gallery.app.GalleryHost;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.texture.GLCanvas;
import com.lge.gallery.util.OffsetArray;

/**
 * The photo page's pager on the GL surface: the current picture and its neighbours in a row
 * (positions by the ImagePositionController), moved by touch (TouchGestureHandler) and keys; a
 * swipe past the middle, a fling or a key switches to the neighbour through the model. It holds
 * the undo bar of a deletion: hiding the bar commits the deletion, its button undoes it.
 */
public class PhotoView extends GLView {
    private static final int PLACEHOLDER_COLOR = 0xFF3A3A3A;
    private static final int BROKEN_COLOR = 0xFF7A2A2A;

    final ImagePositionController matrix;
    final ImagePositionController animator;
    final EdgeView scroller;
    final PhotoViewHandler handler;
    final OffsetArray<ImageEntry> entries = new OffsetArray<ImageEntry>(-3, 3);
    final GestureRecognizer gestureRecognizer;
    final TouchGestureHandler gestureHandler;
    final UndoToastBar undoBar;
    final TileImageView tileView;
    final ButtonView indicator;
    final int maxFlingVelocity;

    PhotoModel model;
    PhotoViewListener listener;
    int touchedIndex = Integer.MAX_VALUE;
    boolean touchedCanSwipe;
    boolean filmMode;
    /** Bit 1: a finger is down; bit 2: the undo bar is up; bit 4: a deletion is animating. */
    int holdFlags;
    int touchState = 1;
    boolean scaleLocked;
    boolean touchLocked;
    boolean scaleFinished;
    boolean hidePending;
    int firstIndex;
    int lastIndex;
    private boolean singleItem = true;
    private final Rect openAnimationRect = new Rect();

    public PhotoView(GalleryHost host) {
        matrix = new ImagePositionController(host.getAndroidContext(), new ScrollListener(this));
        animator = matrix;
        scroller = new EdgeView(this);
        handler = new PhotoViewHandler(this, host.getGLRoot());
        gestureHandler = new TouchGestureHandler(this);
        gestureRecognizer = new GestureRecognizer(host.getAndroidContext(), gestureHandler);
        maxFlingVelocity = ViewConfiguration.get(host.getAndroidContext())
                .getScaledMaximumFlingVelocity();
        for (int i = -3; i <= 3; i++) {
            entries.set(i, new ScreenNailEntry(this, i));
        }
        tileView = new TileImageView(host);
        tileView.setVisibility(INVISIBLE);
        addComponent(tileView);
        undoBar = new UndoToastBar(host);
        undoBar.setVisibility(INVISIBLE);
        undoBar.setListener(new UndoListener() {
            @Override
            public void onUndo(UndoToastBar bar) {
                holdFlags &= ~2;
                bar.animateTo(INVISIBLE);
                if (listener != null) listener.onUndoDeleteImage();
            }
        });
        addComponent(undoBar);
        indicator = new ButtonView(host.getAndroidContext(), 0, 0);
        indicator.hide();
    }

    public void setModel(PhotoModel model) {
        this.model = model;
        tileView.setTileSource(model);
    }

    public void setListener(PhotoViewListener listener) {
        this.listener = listener;
    }

    // ---- model changes ----

    /**
     * The model moved its window: the new box i was box fromIndex[i + 3] before (MAX_VALUE for
     * none); prevBound and nextBound are the offsets of the first and last items.
     */
    public void notifyDataChanged(int[] fromIndex, int prevBound, int nextBound) {
        int moved = fromIndex[3];
        firstIndex = Math.max(-3, prevBound);
        lastIndex = Math.min(3, nextBound);
        matrix.setNeighbors(firstIndex < 0, lastIndex > 0);
        for (int i = -3; i <= 3; i++) entries.get(i).prepare();
        if (moved != Integer.MAX_VALUE && moved != 0) matrix.moveBox(moved);
        for (int i = -3; i <= 3; i++) entries.get(i).refreshSize();
        tileView.refresh();
        invalidate();
    }

    public void notifyItemChanged(int index) {
        if (index == 0) tileView.refresh();
        ImageEntry entry = entries.get(index);
        entry.prepare();
        entry.refreshSize();
        invalidate();
    }

    public void notifyTileChanged(int index) {
        notifyItemChanged(index);
    }

    /** True while the pictures move, so that no large decode starts under the finger. */
    public boolean isBusy() {
        return isTouchActive() || matrix.isRunning();
    }

    // ---- switching ----

    /** Moves the model's focus to the neighbour at delta (+1 next); false when there is none. */
    boolean switchWithDelta(int delta) {
        if (model == null || delta == 0 || delta < firstIndex || delta > lastIndex) return false;
        model.setFocus(delta);
        return true;
    }

    /** A picture dragged past the middle of the view hands the focus to its neighbour. */
    void snapback() {
        if ((holdFlags & ~2) == 0 && !filmMode) {
            int half = getWidth() / 2;
            if (lastIndex > 0 && matrix.getPosition(1).left < half
                    && switchWithDelta(1)) {
                return;
            }
            if (firstIndex < 0 && matrix.getPosition(-1).right > half
                    && switchWithDelta(-1)) {
                return;
            }
        }
        matrix.snapback();
        invalidate();
    }

    /** A fast horizontal fling of a picture that shows whole goes to the neighbour. */
    static boolean tryHandleFling(PhotoView view, float vx, float vy) {
        if (view.filmMode || !view.matrix.isAtMinimalScale()) return false;
        if (Math.abs(vx) <= Math.abs(vy) || Math.abs(vx) < ViewConfiguration.getMinimumFlingVelocity()) {
            return false;
        }
        return view.switchWithDelta(vx < 0 ? 1 : -1);
    }

    /** A tap in the film strip brings the tapped picture to the centre. */
    static void handleTapAt(PhotoView view, int x, int y) {
        int index = view.matrix.hitTest(x, y);
        if (index != Integer.MAX_VALUE && index != 0) view.switchWithDelta(index);
    }

    void onFilmTap() {
        setFilmMode(false);
    }

    void setFilmMode(boolean enabled) {
        if (filmMode == enabled) return;
        filmMode = enabled;
        matrix.setFilmMode(enabled);
        invalidate();
    }

    // ---- touch state ----

    void postEvent(int event) {
        if (listener != null) listener.onViewStateChanged(event);
    }

    boolean isTouchActive() {
        return (holdFlags & 1) != 0;
    }

    void onTouchDown() {
        touchState = 0;
        matrix.stopScrolling();
    }

    void onScrollIdle() {
        touchState = 1;
        invalidate();
    }

    void onScrollDone() {
        snapback();
    }

    void resetScroll() {
        matrix.resetToFullView();
        invalidate();
    }

    void cancelExtraScrolling(int direction) {
        scroller.isIdle();
    }

    void setSingleItem(boolean single) {
        singleItem = single;
    }

    int getPanoramaRotation() {
        return 0;
    }

    int getFullImageRotation() {
        MediaItem item = model == null ? null : model.getMediaItem(0);
        return item == null ? 0 : item.getFullImageRotation();
    }

    public void setInputEnabled(boolean enabled) {
        touchLocked = !enabled;
    }

    public void setOpenAnimationRect(Rect rect) {
        if (rect == null) openAnimationRect.setEmpty(); else openAnimationRect.set(rect);
    }

    @Override
    protected boolean onTouch(MotionEvent event) {
        if (listener != null) listener.onUserTouch(event);
        gestureRecognizer.dispatchTouchEvent(event);
        return true;
    }

    // ---- keys ----

    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) return switchWithDelta(-1);
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) return switchWithDelta(1);
        return false;
    }

    /** direction is View.FOCUS_LEFT or View.FOCUS_RIGHT (or FOCUS_BACKWARD / FOCUS_FORWARD). */
    public boolean moveFocus(int direction) {
        boolean back = direction == View.FOCUS_LEFT || direction == View.FOCUS_BACKWARD;
        return switchWithDelta(back ? -1 : 1);
    }

    public boolean isFocusOnPhoto() {
        return !undoBar.isFocused();
    }

    // ---- undo bar ----

    public UndoToastBar getUndoBar() {
        return undoBar;
    }

    public void showUndoBar(boolean deleted) {
        holdFlags |= 2;
        undoBar.animateTo(VISIBLE);
        requestLayout();
    }

    /** Hides the bar and commits the deletion it offered to undo. */
    public void hideUndoBar() {
        if ((holdFlags & 2) == 0) return;
        holdFlags &= ~2;
        undoBar.animateTo(INVISIBLE);
        if (listener != null) listener.onCommitDeleteImage();
    }

    public void hideUndoBarImmediately() {
        holdFlags &= ~2;
        undoBar.setVisibility(INVISIBLE);
    }

    // ---- lifecycle ----

    public void resume() {
        tileView.resume();
        for (int i = -3; i <= 3; i++) entries.get(i).prepare();
        invalidate();
    }

    public void pause() {
        gestureRecognizer.cancel();
        handler.removeCallbacksAndMessages(null);
        holdFlags &= ~5;
        matrix.snapback();
        tileView.destroy();
    }

    // ---- layout and drawing ----

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int w = right - left;
        int h = bottom - top;
        matrix.setViewSize(w, h);
        for (int i = -3; i <= 3; i++) entries.get(i).refreshSize();
        tileView.layout(0, 0, w, h);
        undoBar.measure(w, h);
        int barHeight = undoBar.getMeasuredHeight();
        undoBar.layout(0, h - barHeight, w, h);
    }

    @Override
    protected void render(GLCanvas canvas) {
        boolean more = matrix.advanceAnimations();
        for (int i = lastIndex; i >= firstIndex; i--) {
            Rect r = matrix.getPosition(i);
            entries.get(i).draw(canvas, r, i);
        }
        scroller.draw(canvas);
        updateTiles();
        super.render(canvas);
        if (more) invalidate();
    }

    /**
     * The current picture, zoomed in past its full view, gets its tiles: the tile view takes the
     * image point at the view's centre, the scale and the rotation from the picture's position.
     */
    private void updateTiles() {
        int w = model == null ? 0 : model.getImageWidth();
        int h = model == null ? 0 : model.getImageHeight();
        boolean zoomed = !filmMode && w > 0 && model.getLevelCount() > 0 && !matrix.isAtMinimalScale();
        tileView.setVisibility(zoomed ? VISIBLE : INVISIBLE);
        if (!zoomed) return;
        int rotation = getFullImageRotation();
        Rect r = matrix.getPosition(0);
        float s = matrix.getImageScale();
        // The view's centre in the rotated picture, then turned back into the picture's own axes.
        float x = getRotated(rotation, w, h) / 2f + (getWidth() / 2f - r.exactCenterX()) / s;
        float y = getRotated(rotation, h, w) / 2f + (getHeight() / 2f - r.exactCenterY()) / s;
        float cx = rotation == 0 ? x : rotation == 90 ? y : rotation == 180 ? w - x : w - y;
        float cy = rotation == 0 ? y : rotation == 90 ? h - x : rotation == 180 ? h - y : x;
        tileView.updateTransform(cx, cy, s, rotation);
    }

    static int getRotated(int rotation, int width, int height) {
        return rotation % 180 == 0 ? width : height;
    }

    /** A small tilt (in canvas units) for a picture dragged up or down in the film strip. */
    static int computeCurveOffset(PhotoView view, float ratio) {
        return Math.round(ratio * 100);
    }

    /** The mark over a picture that failed to load, size pixels wide, centred. */
    static void drawOverlay(PhotoView view, GLCanvas canvas, int size, boolean focused) {
        int s = size / 4;
        canvas.fillRectWithColor(-s / 2, -s / 2, s, s, BROKEN_COLOR);
    }

    static void drawPlaceholder(PhotoView view, GLCanvas canvas) {
        int w = view.getWidth();
        int h = view.getHeight();
        canvas.fillRectWithColor(-w / 2, -h / 2, w, h, PLACEHOLDER_COLOR);
    }

    static void drawPlaceholderAt(PhotoView view, GLCanvas canvas, Rect bounds) {
        canvas.fillRectWithColor(bounds.left, bounds.top, bounds.width(), bounds.height(),
                PLACEHOLDER_COLOR);
    }
}
