/*
 * Shows a message-only progress dialog: create inflates progress_rotate_dialog, sets its text from
 * the given string resource id, and passes the view to the base create.
 */
package com.lge.camera.dialog;

import android.view.View;
import android.widget.TextView;

import com.lge.c1manager.camera.R;

public class ProgressRotatableDialog extends RotateDialog {
    public ProgressRotatableDialog(CamDialogInterface function) {
        super(function);
    }

    public void create(int rId) {
        View v = this.mGet.inflateView(R.layout.progress_rotate_dialog);
        ((TextView) v.findViewById(R.id.message_text)).setText(rId);
        super.create(v, false, true);
    }

    public void onDismiss() {
        super.onDismiss();
    }
}
