package com.lge.gallery.ui;

/**
 * The curves of animation type 9 (an item that comes in from the side): the scale dips to 70%
 * half way and comes back, while the position eases in and out.
 */
final class AnimationCurves {
    private AnimationCurves() {
    }

    /** The scale factor at progress (0..1): 1 at both ends, 0.7 half way. */
    static float scaleAt(float progress) {
        return 1f - 0.3f * (float) Math.sin(Math.PI * progress);
    }

    /** The share of the way covered at progress (0..1), slow at both ends. */
    static float positionAt(float progress) {
        return (1f - (float) Math.cos(Math.PI * progress)) / 2f;
    }
}
