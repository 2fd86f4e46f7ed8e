/*
 * Reports to the menu's callback when the term selector's slide animation opens or closes it: an
 * opening slide reports true as it starts, and a closing slide reports false when it ends.
 */
package com.lge.camera.manual;

import android.view.animation.Animation;

class IntervalShotAnimListener implements Animation.AnimationListener {
    final IntervalShotMenu menu;
    boolean expandedAtStart;

    IntervalShotAnimListener(IntervalShotMenu menu) {
        this.menu = menu;
        expandedAtStart = false;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!expandedAtStart) {
            menu.listener.onActiveChanged(expandedAtStart);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The expanded flag is sampled at start and kept for onAnimationEnd, so a change to it
        // during the slide does not alter which end reports.
        expandedAtStart = menu.expanded;
        if (expandedAtStart) {
            menu.listener.onActiveChanged(expandedAtStart);
        }
    }
}
