/*
 * Drives an ImageView's visibility from a PreviewAnimator's animation: the view is shown when the
 * animation starts, and when it ends the owner's animator is detached and cleared and the snapshot
 * is hidden unless keepVisible was requested.
 */
package com.lge.camera.manual;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

class VisibilityAnimatorListener implements Animator.AnimatorListener {
    final PreviewAnimator owner;
    final ImageView imageView;
    final boolean keepVisible;

    VisibilityAnimatorListener(PreviewAnimator owner, ImageView imageView, boolean keepVisible) {
        this.owner = owner;
        this.imageView = imageView;
        this.keepVisible = keepVisible;
    }

    /**
     * Nothing to do on cancel, because Android's Animator also calls onAnimationEnd after
     * cancelling.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // removeAllListeners also drops this listener; nulling the field marks the owner as having
        // no running animation.
        if (owner.imageAnimator != null) {
            owner.imageAnimator.removeAllListeners();
            owner.imageAnimator = null;
        }
        if (!this.keepVisible) {
            owner.hideSnapshot();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (this.imageView != null) {
            this.imageView.setVisibility(View.VISIBLE);
        }
    }
}
