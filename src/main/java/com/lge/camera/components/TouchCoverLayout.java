/*
 * Relative layout whose attribute-set constructor sets a background resource when resources are
 * available and installs a TouchBlockListener built around itself.
 */
package com.lge.camera.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TouchCoverLayout extends RelativeLayout {
    public TouchCoverLayout(Context context) {
        super(context);
    }

    public TouchCoverLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getResources() != null) {
            setBackgroundResource(17170445);
        }
        setOnTouchListener(new TouchBlockListener(this));
    }
}
