package com.lge.gallery.ui;

import com.lge.gallery.texture.GLCanvas;

/**
 * The glow at the photo view's edge when a picture is pulled or flung past its last position:
 * a band on that side whose strength follows the pull and fades when released.
 * Directions: 0 top, 1 right, 2 bottom, 3 left.
 */
class EdgeView extends GLView {
    private static final int GLOW_COLOR = 0x4033B5E5;
    private static final long FADE_MS = 300;

    private final GLView owner;
    private int direction = -1;
    private float strength;
    private long releaseTime = -1;

    EdgeView(GLView owner) {
        this.owner = owner;
    }

    /** A pull of offset pixels against the edge on the given side. */
    void scrollTo(int offset, int direction) {
        this.direction = direction;
        strength = Math.min(1f, Math.abs(offset) / (float) Math.max(1, owner.getWidth() / 4));
        releaseTime = -1;
        owner.invalidate();
    }

    /** A fling that hit the edge on the given side with this velocity. */
    void fling(int velocity, int direction) {
        this.direction = direction;
        strength = Math.min(1f, Math.abs(velocity) / 4000f);
        releaseTime = AnimationTime.get();
        owner.invalidate();
    }

    /** The finger left: the glow fades out. */
    void isIdle() {
        if (direction >= 0 && releaseTime < 0) releaseTime = AnimationTime.get();
        owner.invalidate();
    }

    void draw(GLCanvas canvas) {
        if (direction < 0) return;
        float alpha = strength;
        if (releaseTime >= 0) {
            alpha *= 1f - Math.min(1f, (AnimationTime.get() - releaseTime) / (float) FADE_MS);
            if (alpha <= 0) {
                direction = -1;
                return;
            }
            owner.invalidate();
        }
        int w = owner.getWidth();
        int h = owner.getHeight();
        int band = (int) (Math.min(w, h) / 10 * alpha);
        canvas.save(GLCanvas.SAVE_ALPHA);
        canvas.multiplyAlpha(alpha);
        switch (direction) {
            case 0: canvas.fillRectWithColor(0, 0, w, band, GLOW_COLOR); break;
            case 1: canvas.fillRectWithColor(w - band, 0, band, h, GLOW_COLOR); break;
            case 2: canvas.fillRectWithColor(0, h - band, w, band, GLOW_COLOR); break;
            default: canvas.fillRectWithColor(0, 0, band, h, GLOW_COLOR); break;
        }
        canvas.restore();
    }
}
