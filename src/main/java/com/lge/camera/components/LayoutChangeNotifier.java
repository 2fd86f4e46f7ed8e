/*
 * Forwards layout passes of one view to a single listener. The first dispatch that reaches a
 * listener fires even if the bounds are unchanged; later ones fire only when changed is true.
 */
package com.lge.camera.components;

import android.view.View;

public class LayoutChangeNotifier implements LayoutChangeSource {
    private LayoutChangeListener listener;
    private boolean needsNotify;
    private View view;

    public LayoutChangeNotifier(View view) {
        this.view = view;
        this.needsNotify = true;
    }

    public void dispatchLayoutChange(boolean changed, int left, int top, int right, int bottom) {
        if (this.listener != null && (this.needsNotify || changed)) {
            this.needsNotify = false;
            this.listener.onLayoutChange(this.view, left, top, right, bottom);
        }
    }

    @Override
    public void setOnLayoutChangeListener(LayoutChangeListener listener) {
        this.listener = listener;
    }
}
