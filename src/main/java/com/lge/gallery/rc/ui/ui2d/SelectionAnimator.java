package com.lge.gallery.rc.ui.ui2d;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;

import com.lge.gallery.resources.Ids;

/**
 * Animator to show select operation
 */
public class SelectionAnimator {
    // scale ratio for selected one.
    public static final float SCALE_SELECTED = 0.8f;
    // animation duration.
    public static final int ANIMATION_DURATION = 300;
    // short animation duration for resize.
    public static final int ANIMATION_DURATION_SHORT = 50;

    /**
     * Helper to update selection status
     * @param isSelected select status to set
     * @param view target view to be updated.
     */
    public static void updateSelection(boolean isSelected, View view) {
        // The view must contain both ids; the results are cast and used without checks.
        SquareImageView imageView = (SquareImageView) view.findViewById(Ids.imageview);

        CheckBox checkBox = (CheckBox) view.findViewById(Ids.select_checkbox);
        // Update select state
        imageView.setSelection(isSelected);
        checkBox.setChecked(isSelected);
        if (isSelected) {
            // Shrinks about the centre. Fill-after holds the 0.8 scale until the listener calls
            // shrink(), and then onDraw clears the animation and scales the canvas itself.
            ScaleAnimation anim = new ScaleAnimation(1f, SCALE_SELECTED, 1f, SCALE_SELECTED,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(ANIMATION_DURATION);
            anim.setFillAfter(true);
            anim.setAnimationListener(new ShrinkAnimationListener(imageView));
            imageView.startAnimation(anim);
        } else {
            // Growing back is short and has no fill, so the view is full size when it ends;
            // setSelection(false) has already cleared shrinking.
            ScaleAnimation anim = new ScaleAnimation(SCALE_SELECTED, 1f,
                    SCALE_SELECTED, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(ANIMATION_DURATION_SHORT);
            anim.setStartOffset(0L);
            imageView.startAnimation(anim);
            imageView.invalidate();
        }
    }
}
