/*
 * Receives a clicked grid cell view and its adapter position.
 */
package com.lge.gallery.rc.ui.ui2d;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
