/*
 * Static helpers that start View animations to show or hide UI. Most take a mode flag: true sets
 * the view VISIBLE (0) and animates it in, while false sets it INVISIBLE (4) and animates it out.
 * Visibility changes before the animation starts. Slides go through createTranslate, whose offsets
 * are fractions of the view's own size. Every helper except toggleFrameAnimation ignores a null
 * view and clears any running animation first, so a new call replaces an unfinished one. Fades use
 * the caller's duration, and slides run 200 ms except in slideDecelerate.
 */
package com.lge.camera.util;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class ViewAnimator {
    public static final long DURATION_100 = 100;
    public static final long DURATION_200 = 200;
    public static final long DURATION_300 = 300;
    public static final long DURATION_400 = 400;
    public static final long DURATION_50 = 50;
    public static final long DURATION_500 = 500;
    public static final long DURATION_750 = 750;
    public static final int DIRECTION_1 = 1;
    public static final int DIRECTION_2 = 2;
    public static final int DIRECTION_3 = 3;
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;

    /**
     * Type 1 is Animation.RELATIVE_TO_SELF, so each value is a fraction of the view's own width or
     * height. For example, 1.0 shifts one full width right or one height down, and -1.0 shifts
     * left or up. The argument order is fromX, toX, fromY, toY.
     */
    private static Animation createTranslate(float startXPos, float endXPos, float startYPos, float endYPos) {
        return new TranslateAnimation(1, startXPos, 1, endXPos, 1, startYPos, 1, endYPos);
    }

    /**
     * This always animates, even if the view already has the target visibility, because ifNeeded
     * is passed as true.
     */
    public static void fadeView(View targetView, boolean mode, long duration, Animation.AnimationListener listener) {
        fadeViewIfNeeded(targetView, mode, duration, listener, true);
    }

    /**
     * With ifNeeded false, the fade is skipped when the view already has the target visibility:
     * VISIBLE for mode true, INVISIBLE for mode false. The running animation is still cleared. For
     * example, mode false on an INVISIBLE view only clears its animation. A GONE view always
     * animates, because GONE matches neither target.
     */
    public static void fadeViewIfNeeded(View targetView, boolean mode, long duration, Animation.AnimationListener listener, boolean ifNeeded) {
        if (targetView != null) {
            targetView.clearAnimation();
            if (ifNeeded || targetView.getVisibility() != (mode ? 0 : 4)) {
                targetView.setVisibility(mode ? 0 : 4);
                Animation animation = new AlphaAnimation(mode ? 0.0f : 1.0f, mode ? 1.0f : 0.0f);
                animation.setDuration(duration);
                animation.setInterpolator(new DecelerateInterpolator());
                animation.setAnimationListener(listener);
                targetView.startAnimation(animation);
            }
        }
    }

    /**
     * With mode true the view slides from one view size off its resting place back to it while
     * fading in, and mode false does the reverse. leftToRight true puts that offset on the
     * negative side (left or top), and false puts it on the positive side.
     */
    public static void fadeAndSlide(View targetView, boolean mode, boolean yAxisMode, Animation.AnimationListener listener, boolean leftToRight) {
        if (targetView != null) {
            float startXPos;
            float endXPos;
            float startYPos;
            float endYPos;
            targetView.clearAnimation();
            targetView.setVisibility(mode ? 0 : 4);
            float startAlpha = mode ? 0.0f : 1.0f;
            float endAlpha = mode ? 1.0f : 0.0f;
            if (leftToRight) {
                startXPos = mode ? -1.0f : 0.0f;
                endXPos = mode ? 0.0f : -1.0f;
            } else {
                startXPos = mode ? 1.0f : 0.0f;
                endXPos = mode ? 0.0f : 1.0f;
            }
            // The computed offsets are applied to the X axis when yAxisMode is set, otherwise to the Y axis
            if (yAxisMode) {
                startYPos = startXPos;
                startXPos = 0.0f;
                endYPos = endXPos;
                endXPos = 0.0f;
            } else {
                startYPos = 0.0f;
                endYPos = 0.0f;
            }
            Animation alpha = new AlphaAnimation(startAlpha, endAlpha);
            // The Y pair is passed first, so the X translation is startYPos to endYPos and the Y
            // translation is startXPos to endXPos. For example, with yAxisMode true, leftToRight
            // true and mode true, X goes from -1.0 to 0 and Y stays 0.
            Animation slide = createTranslate(startYPos, endYPos, startXPos, endXPos);
            // true makes both children share the set's decelerate interpolator, and the 200 ms
            // duration set below applies to both as well.
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(slide);
            set.addAnimation(alpha);
            set.setDuration(DURATION_200);
            set.setAnimationListener(listener);
            set.setInterpolator(new DecelerateInterpolator());
            targetView.startAnimation(set);
        }
    }

    /**
     * This always uses the negative side, so showing enters from the left when yAxisMode is true
     * and from the top otherwise.
     */
    public static void slideView(View targetView, boolean mode, boolean yAxisMode, Animation.AnimationListener listener) {
        fadeAndSlide(targetView, mode, yAxisMode, listener, true);
    }

    /**
     * Showing moves X from +1.0 (one width right) to 0, and hiding moves it back to +1.0. There is
     * no fade.
     */
    public static void slideFromRight(View targetView, boolean mode, Animation.AnimationListener listener) {
        if (targetView != null) {
            targetView.clearAnimation();
            targetView.setVisibility(mode ? 0 : 4);
            float startPos = mode ? 1.0f : 0.0f;
            float endPos = mode ? 0.0f : 1.0f;
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(createTranslate(startPos, endPos, 0.0f, 0.0f));
            set.setDuration(DURATION_200);
            set.setInterpolator(new DecelerateInterpolator());
            set.setAnimationListener(listener);
            targetView.startAnimation(set);
        }
    }

    /**
     * Showing moves Y from -1.0 (one height up) to 0, and hiding reverses this.
     */
    public static void slideVerticalFromTop(View targetView, boolean mode, Animation.AnimationListener listener) {
        if (targetView != null) {
            targetView.clearAnimation();
            targetView.setVisibility(mode ? 0 : 4);
            float startPos = mode ? -1.0f : 0.0f;
            float endPos = mode ? 0.0f : -1.0f;
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(createTranslate(0.0f, 0.0f, startPos, endPos));
            set.setDuration(DURATION_200);
            set.setInterpolator(new DecelerateInterpolator());
            set.setAnimationListener(listener);
            targetView.startAnimation(set);
        }
    }

    /**
     * Builds the same translation and set settings as slideVerticalFromTop without
     * createTranslate, so the two give identical animations.
     */
    public static void slideVerticalFromTopAlt(View targetView, boolean mode, Animation.AnimationListener listener) {
        if (targetView != null) {
            targetView.clearAnimation();
            targetView.setVisibility(mode ? 0 : 4);
            float startPos = mode ? -1.0f : 0.0f;
            float endPos = mode ? 0.0f : -1.0f;
            TranslateAnimation slideDir = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, startPos, 1, endPos);
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(slideDir);
            set.setDuration(DURATION_200);
            set.setInterpolator(new DecelerateInterpolator());
            set.setAnimationListener(listener);
            targetView.startAnimation(set);
        }
    }

    /**
     * Mirrors slideVerticalFromTop: Y moves between +1.0 (one height down) and 0.
     */
    public static void slideVerticalFromBottom(View targetView, boolean mode, Animation.AnimationListener listener) {
        if (targetView != null) {
            targetView.clearAnimation();
            targetView.setVisibility(mode ? 0 : 4);
            float startPos = mode ? 1.0f : 0.0f;
            float endPos = mode ? 0.0f : 1.0f;
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(createTranslate(0.0f, 0.0f, startPos, endPos));
            set.setDuration(DURATION_200);
            set.setInterpolator(new DecelerateInterpolator());
            set.setAnimationListener(listener);
            targetView.startAnimation(set);
        }
    }

    /**
     * Visibility is left unchanged. Because fillAfter stays at its default, the view draws at its
     * own alpha again once the animation ends.
     */
    public static void animateAlpha(View targetView, float startAlpha, float endAlpha, long duration, Animation.AnimationListener listener) {
        if (targetView != null) {
            Animation animation = new AlphaAnimation(startAlpha, endAlpha);
            animation.setDuration(duration);
            animation.setAnimationListener(listener);
            animation.setInterpolator(new DecelerateInterpolator());
            targetView.clearAnimation();
            targetView.startAnimation(animation);
        }
    }

    /**
     * The view's background must be an AnimationDrawable, or the cast throws ClassCastException. A
     * null view or null background throws NullPointerException.
     */
    public static void toggleFrameAnimation(ImageView targetView, boolean mode) {
        AnimationDrawable drawable = (AnimationDrawable) targetView.getBackground();
        if (mode) {
            drawable.start();
        } else {
            drawable.stop();
        }
    }

    /**
     * Entering slides in from one width right over 750 ms with a decelerate factor of 3. Exiting
     * slides out to the right over 400 ms with an accelerate factor of 3, so the view starts
     * slowly and leaves quickly.
     */
    public static void slideDecelerate(View targetView, boolean isEnter, Animation.AnimationListener listener) {
        float endPos = 0.0f;
        if (targetView != null) {
            targetView.clearAnimation();
            targetView.setVisibility(isEnter ? 0 : 4);
            float startPos = isEnter ? 1.0f : 0.0f;
            if (!isEnter) {
                endPos = 1.0f;
            }
            TranslateAnimation slide = new TranslateAnimation(1, startPos, 1, endPos, 1, 0.0f, 1, 0.0f);
            AnimationSet as = new AnimationSet(true);
            as.addAnimation(slide);
            as.setDuration(isEnter ? DURATION_750 : DURATION_400);
            as.setInterpolator(isEnter ? new DecelerateInterpolator(3.0f) : new AccelerateInterpolator(3.0f));
            as.setAnimationListener(listener);
            targetView.startAnimation(as);
        }
    }

    /**
     * Gives the same result as fadeView, with the duration and listener taken from the caller.
     */
    public static void setFadeVisible(View targetView, boolean mode, long duration, Animation.AnimationListener listener) {
        if (targetView != null) {
            targetView.clearAnimation();
            targetView.setVisibility(mode ? 0 : 4);
            float startAlpha = mode ? 0.0f : 1.0f;
            float endAlpha = mode ? 1.0f : 0.0f;
            Animation animation = new AlphaAnimation(startAlpha, endAlpha);
            animation.setDuration(duration);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setAnimationListener(listener);
            targetView.startAnimation(animation);
        }
    }

    /**
     * Showing moves X from -1.0 (one width left) to 0, and hiding reverses this.
     */
    public static void slideHorizontalFromLeft(View targetView, boolean mode, Animation.AnimationListener listener) {
        if (targetView != null) {
            targetView.clearAnimation();
            targetView.setVisibility(mode ? 0 : 4);
            float startPos = mode ? -1.0f : 0.0f;
            float endPos = mode ? 0.0f : -1.0f;
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(createTranslate(startPos, endPos, 0.0f, 0.0f));
            set.setDuration(DURATION_200);
            set.setInterpolator(new DecelerateInterpolator());
            set.setAnimationListener(listener);
            targetView.startAnimation(set);
        }
    }

    /**
     * Gives the same translation and settings as slideFromRight: X moves between +1.0 and 0 over
     * 200 ms.
     */
    public static void slideHorizontalEdge(View targetView, boolean mode, Animation.AnimationListener listener) {
        if (targetView != null) {
            targetView.clearAnimation();
            targetView.setVisibility(mode ? 0 : 4);
            float startPos = mode ? 1.0f : 0.0f;
            float endPos = mode ? 0.0f : 1.0f;
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(createTranslate(startPos, endPos, 0.0f, 0.0f));
            set.setDuration(DURATION_200);
            set.setInterpolator(new DecelerateInterpolator());
            set.setAnimationListener(listener);
            targetView.startAnimation(set);
        }
    }
}
