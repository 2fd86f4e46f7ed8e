package com.lge.gallery.ui;

import android.app.Activity;

/** Makes the details dialog of a screen. */
public class ProgressDialogFactory {
    /** The listener is the screen's own listener of the dialog; the source gives the details. */
    public static ProgressDialog2 create(Activity activity, Object listener, ItemProvider source) {
        return new ProgressDialog2(activity, source);
    }
}
