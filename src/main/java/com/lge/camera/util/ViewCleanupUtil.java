/*
 * Walks a view tree depth first and cuts its links to drawables and listeners: background
 * callbacks, image drawables, and click and touch listeners.
 */
package com.lge.camera.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Lets go of a view tree's listeners and images when the activity ends.
 */
public class ViewCleanupUtil {
    public static void cleanup(View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
        // Adapter views are not descended into, and their own listeners are left in place as well.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                cleanup(group.getChildAt(i));
            }
        }
        // AdapterView throws on setOnClickListener, so adapter views are skipped here.
        if (!(view instanceof AdapterView)) {
            view.setOnClickListener(null);
            view.setOnTouchListener(null);
        }
    }
}
