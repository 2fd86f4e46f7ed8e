/*
 * Animator listener that, when an animation ends, clears and drops the owner's fade animator set
 * and then runs an optional callback. Start, cancel and repeat events are ignored.
 */
package com.lge.camera.manual;

import android.animation.Animator;

class AnimationEndListener implements Animator.AnimatorListener {
    final PreviewAnimator owner;
    final VoidCallback callback;

    AnimationEndListener(PreviewAnimator previewAnimator, VoidCallback callback) {
        this.owner = previewAnimator;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Listeners are removed before the field is nulled, so the finished set keeps no reference
        // back to this callback and the owner can build a fresh set.
        if (owner.fadeSet != null) {
            owner.fadeSet.removeAllListeners();
            owner.fadeSet = null;
        }
        if (callback != null) {
            callback.execute();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
