/*
 * LinearLayout that claims every touch event before its children see it; the four constructors
 * pass their arguments straight to the superclass.
 */
package com.lge.cam.intro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class TermsLayout extends LinearLayout {
    public TermsLayout(Context context) {
        super(context);
    }

    public TermsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TermsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TermsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true for every event, including the first down, means no child view receives
        // touches dispatched through this layout.
        return true;
    }
}
