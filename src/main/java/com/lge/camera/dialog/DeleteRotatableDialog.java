/*
 * Builds a yes/no delete confirmation on the rotate_dialog layout. It sets the title, message and
 * button labels, hands the view to the base create, and then attaches listeners. Every exit path,
 * whether a button or a back-cover touch, ends in the no-argument onDismiss.
 */
package com.lge.camera.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lge.c1manager.camera.R;
import com.lge.camera.util.CamLog;
import com.lge.camera.util.Utils;

public class DeleteRotatableDialog extends RotateDialog {
    public DeleteRotatableDialog(CamDialogInterface function) {
        super(function);
    }

    public void create() {
        View v = this.mGet.inflateView(R.layout.rotate_dialog);
        setView(v, false, false);
        TextView titleText = (TextView) v.findViewById(R.id.title_text);
        TextView messageText = (TextView) v.findViewById(android.R.id.text1);
        Button btnOk = (Button) v.findViewById(R.id.ok_button);
        Button btnCancel = (Button) v.findViewById(R.id.cancel_button);
        // The dimension is converted to pixels and applied to the message's start and end edges,
        // with zero top and bottom padding.
        int messageTextPadding = Utils.getPx(this.mGet.getAppContext(), R.dimen.rotate_help_dialog_layout_margin);
        titleText.setText(R.string.dlg_title_delete);
        messageText.setText(R.string.sp_photo_will_be_deleted_NORMAL);
        messageText.setPaddingRelative(messageTextPadding, 0, messageTextPadding, 0);
        btnOk.setText(R.string.yes);
        btnCancel.setText(R.string.no);
        super.create(v, true, false);
        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CamLog.d("OscCameraApp", "ok button click....");
                DeleteRotatableDialog.this.onDismiss(true);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CamLog.d("OscCameraApp", "cancel button click....");
                DeleteRotatableDialog.this.onDismiss(false);
            }
        });
    }

    /**
     * A back-cover touch closes the dialog like a button would, but without going through the
     * one-argument onDismiss.
     */
    protected void doBackCoverTouch() {
        onDismiss();
    }

    public void onDismiss() {
        super.onDismiss();
    }

    /**
     * The OK and Cancel listeners pass true and false here, but this method only forwards to the
     * plain onDismiss, so both choices currently close the dialog the same way.
     */
    public void onDismiss(boolean clickOk) {
        onDismiss();
    }
}
