/*
 * Callback receiving a view and its new layout bounds.
 */
package com.lge.camera.components;

import android.view.View;

public interface LayoutChangeListener {
    void onLayoutChange(View view, int left, int top, int right, int bottom);
}
