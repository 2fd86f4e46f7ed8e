/*
 * Mutable per-draw settings: an alpha multiplier that must not be negative, a bit-field of flags
 * in which FLAG_ENABLED is bit 0, and a draw order. The defaults are alpha 1, no flags and order
 * 0.
 */
package com.lge.gallery.texture;

import com.lge.gallery.loader.GalleryUtils;

public class RenderState {
    public static final int FLAG_ENABLED = 1;

    private int flags = 0;
    private float alpha = 1f;

    private int drawOrder = 0;
    
    public void setAlpha(float alpha) {
        // Negative alpha fails GalleryUtils.assertTrue; values above 1 are not checked.
        GalleryUtils.assertTrue(alpha >= 0);
        this.alpha = alpha;
    }

    public boolean isEnabled() {
        return (flags & FLAG_ENABLED) != 0;
    }

    public void setEnabled(boolean e) {
        if (e) {
            flags |= FLAG_ENABLED;
        } else {
            // Clears only bit 0 and leaves any other flags set.
            flags &= ~FLAG_ENABLED;
        }
    }

    public int getFlags() {
        return flags;
    }

    /**
     * Replaces all bits, including FLAG_ENABLED.
     */
    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getDrawOrder() {
        return drawOrder;
    }

    public void setDrawOrder(int drawOrder) {
        this.drawOrder = drawOrder;
    }

    public float getAlpha() {
        return alpha;
    }
}
