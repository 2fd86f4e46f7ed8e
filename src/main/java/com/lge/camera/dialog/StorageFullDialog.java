package com.lge.camera.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lge.camera.res.LayoutIds;
import com.lge.camera.res.StringIds;
import com.lge.camera.res.ViewIds;

/**
 * The camera's storage is full (dialog 5).
 */
public class StorageFullDialog extends DialogBase {

    public StorageFullDialog(DialogHost host) {
        super(host);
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
        title.setText(StringIds.sp_storage_full_popup_ics_title_NORMAL);
        message.setText(StringIds.external_storage_full_msg_for_friends);
        okBtn.setText(StringIds.sp_ok_NORMAL);
        cancelBtn.setVisibility(View.GONE);
        okBtn.setOnClickListener(v -> {
            dismiss();
        });
        showView(view, false, false);
    }
}
