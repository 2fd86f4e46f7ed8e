/*
 * Forwards clicks from the Android undo Button to the toast bar's invokeListener.
 */
package com.lge.gallery.ui;

import android.view.View;

class UndoClickListener implements View.OnClickListener {
    final UndoToastBar toast;

    UndoClickListener(UndoToastBar toastBar) {
        this.toast = toastBar;
    }

    @Override
    public void onClick(View view) {
        this.toast.invokeListener();
    }
}
