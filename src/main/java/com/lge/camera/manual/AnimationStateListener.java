package com.lge.camera.manual;

import android.view.animation.Animation;

/**
 * Reports the target visibility to the state callback: at the start of the
 * animation when becoming visible, at its end otherwise.
 */
class AnimationStateListener implements Animation.AnimationListener {
    final TimeLapseOptionManager owner;
    boolean visible;

    AnimationStateListener(TimeLapseOptionManager owner) {
        this.owner = owner;
        this.visible = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A visible target was already reported at start.
        if (visible) {
            return;
        }
        owner.stateCallback.onStateChanged(visible);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The target is captured at start, so a later change to targetVisible doesn't alter what
        // onAnimationEnd reports.
        visible = owner.targetVisible;
        if (!visible) {
            return;
        }
        owner.stateCallback.onStateChanged(visible);
    }
}
