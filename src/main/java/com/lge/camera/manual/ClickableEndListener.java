/*
 * Makes the given view clickable again when its animation ends; the other callbacks do nothing.
 */
package com.lge.camera.manual;

import android.animation.Animator;
import android.view.View;

class ClickableEndListener implements Animator.AnimatorListener {

    final PreviewAnimator controller;

    final View view;

    ClickableEndListener(PreviewAnimator controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        // Animator.cancel also calls onAnimationEnd, so a cancelled animation restores clicks too.
        view.setClickable(true);
    }

    @Override
    public void onAnimationRepeat(final Animator animation) {
    }

    @Override
    public void onAnimationStart(final Animator animation) {
    }
}
