/*
 * Shows toasts while reusing one cached Toast per style, so a new message replaces the previous
 * toast's text instead of stacking another toast. Plain toasts share one instance for both
 * resource and Spanned text. A second instance is placed at the top-start corner, pushed down by
 * the action bar height.
 */
package com.lge.vrplayer.util;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.text.Spanned;
import android.view.Gravity;
import android.widget.Toast;

public class ToastHelper {

    private static Toast toast = null;
    private static Toast toastWithGravity = null;

    public static void showToast(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId, int duration) {
        if (context != null) {
            // The cached toast keeps the context and duration from its creation. Later calls
            // change only the text, so a different duration passed here has no effect.
            if (toast == null) {
                toast = Toast.makeText(context, resId, duration);
            } else {
                toast.setText(resId);
            }
            toast.show();
        }
    }

    public static void showToastBelowActionBar(Context context, int resId, int duration, boolean needReuse) {
        if (context != null) {
            // With needReuse false a new toast is always built, which also picks up the new
            // duration.
            if (toastWithGravity == null || !needReuse) {
                toastWithGravity = Toast.makeText(context, resId, duration);
            } else {
                toastWithGravity.setText(resId);
            }

            int actionBarHeight = 0;
            // The context must be an Activity here, or the cast throws ClassCastException.
            ActionBar actionBar = ((Activity)context).getActionBar();
            if (actionBar != null) {
                actionBarHeight = actionBar.getHeight();
            }

            toastWithGravity.setGravity(Gravity.START | Gravity.TOP, 0, actionBarHeight);
            toastWithGravity.show();
        }
    }

    public static void showToast(Context context, Spanned text) {
        if (context != null) {
            if (toast == null) {
                toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            } else {
                toast.setText(text);
            }
            toast.show();
        }
    }

    public static void showLongToast(Context context, int resId) {
        showToastBelowActionBar(context, resId, Toast.LENGTH_LONG, true);
    }

    public static void showToastNoActionBar(Context context, int resId) {
        showToastBelowActionBar(context, resId, Toast.LENGTH_SHORT, false);
    }
}
