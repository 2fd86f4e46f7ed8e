package com.lge.camera.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lge.camera.res.LayoutIds;
import com.lge.camera.res.StringIds;
import com.lge.camera.res.ViewIds;

/**
 * A note with one message and OK (dialog 20: the storage is full).
 */
public class MessageDialog extends DialogBase {
    private final int messageResId;

    public MessageDialog(DialogHost host, int messageResId) {
        super(host);
        this.messageResId = messageResId;
    }

    /** Shows the dialog, or calls onShow when it already shows. */
    public void show() {
        if (isShowing()) {
            onShow();
            return;
        }
        View view = this.host.inflateView(LayoutIds.rotate_alert_dialog);
        TextView title = view.findViewById(ViewIds.alertTitle);
        TextView message = view.findViewById(ViewIds.body_message);
        Button okBtn = view.findViewById(ViewIds.ok_btn);
        Button cancelBtn = view.findViewById(ViewIds.cancel_btn);
        title.setText(StringIds.sp_note_dialog_title_NORMAL);
        message.setText(this.messageResId);
        okBtn.setText(StringIds.sp_ok_NORMAL);
        cancelBtn.setVisibility(View.GONE);
        okBtn.setOnClickListener(v -> {
            dismiss();
        });
        showView(view, false, false);
    }
}
