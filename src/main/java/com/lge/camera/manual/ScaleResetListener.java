/*
 * Shows the view and blocks its clicks when the move animation starts. At the end it resets scale
 * and translation, hides the view and releases PreviewAnimator's moveAnimatorSet.
 */
package com.lge.camera.manual;

import android.animation.Animator;
import android.view.View;

class ScaleResetListener implements Animator.AnimatorListener {

    final PreviewAnimator controller;
    final View view;

    ScaleResetListener(PreviewAnimator controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
        // Cancel only hides the view; the onAnimationEnd call that Animator.cancel also makes does
        // the reset.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        // A scale of 1 and a translation of 0 put the view back in its laid-out place before the
        // next animation.
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        view.setVisibility(View.INVISIBLE);
        controller.moveAnimatorSet.removeAllListeners();
        controller.moveAnimatorSet = null;
    }

    @Override
    public void onAnimationRepeat(final Animator animation) {
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        view.setClickable(false);
        view.setVisibility(View.VISIBLE);
    }
}
