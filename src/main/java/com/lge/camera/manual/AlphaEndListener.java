/*
 * Listens to one fade of an ImageView. It makes the view visible as the fade starts, so a fade-in
 * from GONE can be seen, and at the end clears the owner's shared imageAnimator field.
 */
package com.lge.camera.manual;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

/**
 * Ends an alpha animation of PreviewAnimator: drops the animator, and takes a view that faded out
 * completely off the screen.
 */
class AlphaEndListener implements Animator.AnimatorListener {
    final PreviewAnimator owner;
    final ImageView targetView;

    AlphaEndListener(PreviewAnimator owner, ImageView targetView) {
        this.owner = owner;
        this.targetView = targetView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        targetView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The field is nulled and stripped of its listeners, so after any fade it no longer holds
        // a finished animator.
        if (owner.imageAnimator != null) {
            owner.imageAnimator.removeAllListeners();
            owner.imageAnimator = null;
        }
        // Only a view at exactly 0 alpha is removed; a fade that ends at any other alpha leaves it
        // visible.
        if (targetView.getAlpha() == 0f) {
            targetView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
