/*
 * Shows PreviewAnimator's previewView when the fade starts. When it ends, the listener drops the
 * image animator and then hides and empties the view; cancel does nothing of its own, since
 * Animator.cancel also calls onAnimationEnd.
 */
package com.lge.camera.manual;

import android.animation.Animator;
import android.view.View;

class BitmapFadeListener implements Animator.AnimatorListener {

    final PreviewAnimator controller;

    BitmapFadeListener(PreviewAnimator controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        if (controller.imageAnimator != null) {
            controller.imageAnimator.removeAllListeners();
            controller.imageAnimator = null;
        }
        if (controller.previewView != null) {
            controller.previewView.setVisibility(View.GONE);
            // Setting the image to null drops the view's reference to the decoded preview bitmap.
            controller.previewView.setImageBitmap(null);
        }
    }

    @Override
    public void onAnimationRepeat(final Animator animation) {
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        if (controller.previewView != null) {
            controller.previewView.setVisibility(View.VISIBLE);
        }
    }
}
