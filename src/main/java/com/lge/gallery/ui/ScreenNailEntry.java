/*
 * Draws a neighbour slot, chosen by model index, from its own Viewer rather than the tile view.
 * prepare reloads flags, state and the Viewer for that index, then recomputes rotation and size.
 * draw translates to the bound's center, rotates and draws the Viewer, or draws a placeholder when
 * there is no Viewer and the index is visible. A bound wholly outside the view pauses the Viewer
 * instead of drawing it.
 */
package com.lge.gallery.ui;

import android.graphics.Bitmap;
import android.graphics.Rect;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.render.Viewer;
import com.lge.gallery.texture.GLCanvas;

class ScreenNailEntry implements ImageEntry {

    private int rotation;
    private boolean isDisplayed;
    private boolean isSlideShow;
    private boolean isFocused;
    private boolean isRequested;
    private int flags;
    final PhotoView view;
    private int state;
    private Viewer viewer;
    private ScrollOffset offset;
    private int index;

    public ScreenNailEntry(PhotoView view, int index) {
        this.view = view;
        state = 0;
        offset = new ScrollOffset();
        this.index = index;
    }

    /**
     * The region is centered on the origin because draw has already translated to the bound's
     * center. For a still entry at level ±1, a ready neighbour nail replaces this Viewer, and this
     * Viewer is drawn underneath first while the neighbour plays or loads.
     */
    private void drawViewer(GLCanvas canvas, Rect b, int w, int h, int level) {
        Viewer v = viewer;
        if (!isMovieActive() && Math.abs(level) == 1) {
            Viewer neighbourNail = view.model.getScreenNail(level);
            if (neighbourNail != null && neighbourNail.isReady() && (neighbourNail.isPlaying() || neighbourNail.isLoading())) {
                (v).drawRegion(canvas, -w / 2, -h / 2, w, h);
            }

            if (neighbourNail != null && neighbourNail.isReady()) {
                neighbourNail.drawRegion(canvas, -w / 2, -h / 2, w, h);
            } else {
                v.drawRegion(canvas, -w / 2, -h / 2, w, h);
            }
        } else {
            (v).drawRegion(canvas, -w / 2, -h / 2, w, h);
        }

        // An animating bitmap needs continuous frames, so each draw requests the next one.
        if (isMovieActive()) {
            view.invalidate();
        }
    }

    private boolean isMovieActive() {
        return (viewer instanceof BitmapTexture)
                && ((BitmapTexture) viewer).isAnimating();
    }

    private void updateRotation() {
        if (isSlideShow) {
            rotation = view.getPanoramaRotation();
        } else if (isDisplayed) {
            rotation = view.getFullImageRotation();
        } else {
            rotation = view.model.getRotation(index);
        }

        // With a Viewer, width and height are read from getPageIndex and getPageCount; otherwise
        // the model fills them in.
        if (viewer != null) {
            offset.offsetX = viewer.getPageIndex();
            offset.offsetY = viewer.getPageCount();
        } else {
            view.model.getDimension(index, offset);
        }

        // The raw sizes are copied first because both rotated values are written back into the
        // same offset object.
        int w = offset.offsetX;
        int h = offset.offsetY;
        offset.offsetX = PhotoView.getRotated(rotation, w, h);
        offset.offsetY = PhotoView.getRotated(rotation, h, w);
    }

    @Override
    public void prepare() {
        isDisplayed = view.model.isFullImage(index);
        isSlideShow = view.model.isPanorama(index);
        isFocused = view.model.isRequested(index);
        isRequested = view.model.isDisplayed(index);
        state = view.model.getState(index);
        MediaItem item = view.model.getMediaItem(index);
        flags = item != null ? item.getSupportedOperations() : 0;
        setTexture(view.model.getTexture(index));
        updateRotation();
    }

    @Override
    public void draw(GLCanvas canvas, Rect centerBound, int gestureProgress) {
        Viewer v = viewer;
        if (v == null) {
            if (index >= view.firstIndex
                    && index <= view.lastIndex) {
                PhotoView.drawPlaceholderAt(view, canvas, centerBound);
            }
            return;
        }

        int w = view.getWidth();
        int h = view.getHeight();

        // For a bound entirely outside the view nothing is drawn or flushed, and the Viewer is
        // paused instead.
        if (centerBound.left >= w || centerBound.right <= 0
                || centerBound.top >= h || centerBound.bottom <= 0) {
            v.pause();
            return;
        }

        float scale = view.matrix.getFilmRatio();
        // Here the curve offset is applied after translating to the bound's center.
        boolean useCurve = isRequested && Float.compare(scale, 1f) == 0
                && centerBound.centerY() != h / 2;

        int x = centerBound.centerX();
        int y = centerBound.centerY();

        canvas.readPixel(6);
        canvas.translate(x, y);

        if (useCurve) {
            float r = (float) (centerBound.centerY() - h / 2) / h;
            canvas.readPixel(PhotoView.computeCurveOffset(view, r));
        }

        // Rotation turns about the z axis at the bound's center; side1 and side2 are the bound's
        // sides passed through getRotated so they match the rotated frame.
        if (rotation != 0) {
            canvas.rotate(rotation, 0, 0, 1);
        }

        int side1 = PhotoView.getRotated(rotation, centerBound.width(), centerBound.height());
        int side2 = PhotoView.getRotated(rotation, centerBound.height(), centerBound.width());

        drawViewer(canvas, centerBound, side1, side2, gestureProgress);

        int length = Math.min(side1, side2);

        // The overlay size is the shorter rotated side.
        if (state == 2) {
            PhotoView.drawOverlay(view, canvas, length, isFocused);
        }

        canvas.flush();
    }

    @Override
    public void setTexture(Viewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public ScrollOffset getSize() {
        return offset;
    }

    @Override
    public void refreshSize() {
        updateRotation();
        view.matrix.setImageSize(index, offset);
    }

    @Override
    public boolean isDisplayed() {
        return isDisplayed;
    }

    @Override
    public boolean isRequested() {
        return isRequested;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public int getFlags() {
        return flags;
    }

    /**
     * This state lasts only until the next prepare reloads it from the model.
     */
    @Override
    public void markLoaded() {
        state = 1;
    }

    @Override
    public Bitmap getBitmap() {
        Viewer texture = viewer;
        if (texture instanceof BitmapTexture) {
            return ((BitmapTexture) texture).getBitmap();
        }
        return null;
    }

    /**
     * Never reports a change, since prepare keeps no previous rotation to compare against.
     */
    @Override
    public boolean isChanged() {
        return false;
    }

}
