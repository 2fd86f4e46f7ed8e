/*
 * When the selection scale animation ends, marks the SquareImageView as shrinking. onDraw then
 * clears the animation and keeps the reduced size by scaling the canvas itself.
 */
package com.lge.gallery.rc.ui.ui2d;

import android.view.animation.Animation;

/**
 * Listener which shrinks the image when the animation ends
 */
final class ShrinkAnimationListener implements Animation.AnimationListener {

    final SquareImageView view;

    ShrinkAnimationListener(SquareImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        view.shrink();
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
        // empty
    }

    @Override
    public void onAnimationStart(Animation anim) {
        // empty
    }

}
