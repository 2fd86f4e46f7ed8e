package com.lge.camera.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Covers the whole preview area (black) while the preview is not ready to be seen.
 */
public class FullPreviewCoverView extends View {
    public FullPreviewCoverView(Context context) {
        this(context, null);
    }

    public FullPreviewCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
    }
}
