/*
 * Draws the item at model offset 0 through the view's shared tile view, overlay and position
 * matrix. prepare reloads flags, state, texture and rotation from the model, and draw then uses
 * them. drawItem maps the bound's center into image coordinates for the tile view, draws tiles and
 * overlays, and shows a placeholder once loading runs past a delay. draw then leaves film mode
 * when interaction starts. isChanged reports a rotation change for the same item between two
 * prepare calls.
 */
package com.lge.gallery.ui;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.SystemClock;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.render.Viewer;
import com.lge.gallery.texture.GLCanvas;

class FullImageEntry implements ImageEntry {

    /**
     * Milliseconds a state-0 entry waits before drawItem draws the placeholder.
     */
    private static final long LONG_PRESS_DELAY_MS = 400L;
    private int rotation;
    private boolean isDisplayed;
    private boolean isSlideShow;
    private boolean isFocused;
    private boolean isRequested;
    private boolean wasInteracting;
    /**
     * Time the current loading wait began, or 0 when no wait has started; prepare resets it to 0
     * whenever the item is null.
     */
    private long startTime;
    private MediaItem item;
    private boolean isChanged;
    private int flags;
    final PhotoView view;
    private int state;
    private ScrollOffset size;

    FullImageEntry(PhotoView photoview) {
        view = photoview;
        state = 0;
        size = new ScrollOffset();
    }

    /**
     * Converts the screen point (x, y) to image coordinates at scale s, for example bw=1000,
     * w=800, x=300, s=2 gives cx = 500 + (400-300)/2 = 550. The point is then remapped for
     * rotation, so 90 gives (cy, bw-cx). Any rotation other than 0, 90, 180 or 270 throws.
     */
    private void applyCenteredTransform(float x, float y, int w, int h, float s) {
        int bw = view.matrix.getImageWidth();
        int bh = view.matrix.getImageHeight();

        float cx = x;
        float cy = y;
        cx = bw / (float) 2 + (w / (float) 2 - cx) / s;
        cy = bh / (float) 2 + (h / (float) 2 - cy) / s;

        float dx = bw - cx;
        float dy = bh - cy;

        switch (rotation) {
            case 0: break;
            case 90: cx = cy; cy = dx; break;
            case 180: cx = dx; cy = dy; break;
            case 270: cy = cx; cx = dy; break;
            default: throw new RuntimeException(String.valueOf(rotation));
        }

        view.tileView.setPosition(cx, cy, s, rotation);
    }

    private void drawItem(GLCanvas canvas, Rect centerBound) {
        float s0 = view.matrix.getImageScale();
        int w = view.getWidth();
        int h = view.getHeight();

        float cx = centerBound.exactCenterX();
        float cy = centerBound.exactCenterY();

        canvas.readPixel(6);

        float s = view.matrix.getFilmRatio();
        // The curve offset applies only when isRequested is set, the film ratio is exactly 1 and
        // the bound is off the vertical middle; with h=1000 and centerY=700, r is 0.2.
        boolean useCurve = isRequested && Float.compare(s, 1f) == 0
                && centerBound.centerY() != h / 2;

        if (useCurve) {
            float r = (float) (centerBound.centerY() - h / 2) / h;
            canvas.readPixel(PhotoView.computeCurveOffset(view, r));
        }

        applyCenteredTransform(cx, cy, w, h, s0);

        view.tileView.setOpaque(false);
        view.drawTiles(canvas, view.tileView);

        if (state == 1) {
            view.overlay.draw(canvas, centerBound);
        }

        int cX = (int) (+cx + 0.5f);
        int cY = (int) (+cy + 0.5f);

        canvas.translate((float) cX, (float) cY);

        int m = (int) (Math.min(centerBound.width(), centerBound.height()) * 1.0f + 0.5f);

        if (state == 2) {
            PhotoView.drawOverlay(view, canvas, m, isFocused);
        } else if (!view.filmMode && state == 0) {
            if (startTime == 0) {
                startTime = SystemClock.uptimeMillis();
            }
            // Show the placeholder only once loading has taken noticeably long.
            if ((SystemClock.uptimeMillis() - startTime) > LONG_PRESS_DELAY_MS) {
                PhotoView.drawPlaceholder(view, canvas);
            } else {
                // Requests another frame so the elapsed time is checked again until the delay
                // passes.
                view.invalidate();
            }
        }

        canvas.flush();
    }

    /**
     * Rotation comes, in this order of priority, from the panorama rotation, the full-image
     * rotation, or the item's own rotation (the model's when there is no item). The tile view's
     * image size is then stored rotated in size.
     */
    private void updateRotation() {
        if (isSlideShow) {
            rotation = view.getPanoramaRotation();
        } else if (isDisplayed) {
            rotation = view.getFullImageRotation();
        } else {
            MediaItem item = view.model.getMediaItem(0);
            rotation = item != null ? item.getRotation() : view.model.getRotation(0);
        }
        int w = view.tileView.imageWidth;
        int h = view.tileView.imageHeight;
        size.offsetX = PhotoView.getRotated(rotation, w, h);
        size.offsetY = PhotoView.getRotated(rotation, h, w);
    }

    @Override
    public void prepare() {
        isChanged = false;
        view.tileView.reset();
        isDisplayed = view.model.isFullImage(0);
        isSlideShow = view.model.isPanorama(0);
        // isFocused takes model.isRequested and isRequested takes model.isDisplayed; isRequested()
        // and the curve check in drawItem report the second of these.
        isFocused = view.model.isRequested(0);
        isRequested = view.model.isDisplayed(0);
        state = view.model.getState(0);
        MediaItem item = view.model.getMediaItem(0);
        flags = item != null ? item.getSupportedOperations() : 0;
        setTexture(view.model.getTexture(0));
        // ni is true for a null or different item, so isChanged is set only for the same item with
        // a new rotation, for example rotation 0 becoming 90.
        boolean ni = item == null || item != this.item;
        this.item = item;
        int pr = rotation;
        // While touch is locked and there is no item, the previous rotation and size are kept.
        if (!view.touchLocked || item != null) {
            updateRotation();
        }
        isChanged = !ni && pr != rotation;
        if (this.item == null) {
            startTime = 0;
        }

        if ((flags & 0x40) != 0 && !view.model.isCropping()) {
            view.scaleLocked = view.touchLocked;
        } else {
            view.scaleLocked = view.touchLocked;
        }
    }

    @Override
    public void draw(GLCanvas canvas, Rect centerBound, int gestureProgress) {
        drawItem(canvas, centerBound);

        // Runs only when no hold value other than 1 is set. wasInteracting makes the film-mode
        // exit fire once, on the frame interaction begins, while onLayoutChanged repeats on every
        // interacting frame outside film mode.
        if ((view.holdFlags & ~1) == 0) {
            boolean inInteractionMode = view.matrix.isInInteractionMode();
            boolean isInteracting = isDisplayed && inInteractionMode && !view.isTouchActive();
            if (!wasInteracting && isInteracting && view.filmMode) {
                view.setFilmMode(false);
            }
            if (isInteracting && !view.filmMode) {
                view.listener.onLayoutChanged();
            }
            wasInteracting = isInteracting;
        }
    }

    @Override
    public void setTexture(Viewer texture) {
        view.tileView.setTexture(texture);
        if (texture != null) {
            view.overlay.setItem(view.model.getMediaItem(0));
        } else {
            view.overlay.clear();
        }
    }

    @Override
    public ScrollOffset getSize() {
        return size;
    }

    @Override
    public void refreshSize() {
        updateRotation();
        view.matrix.setImageSize(0, size);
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
     * State 1 draws the overlay and skips the placeholder, until the next prepare reloads state
     * from the model.
     */
    @Override
    public void markLoaded() {
        state = 1;
    }

    @Override
    public Bitmap getBitmap() {
        Viewer texture = view.tileView.getTexture();
        if (texture instanceof BitmapTexture) {
            return ((BitmapTexture) texture).getBitmap();
        }
        return null;
    }

    @Override
    public boolean isChanged() {
        return isChanged;
    }

}
