package com.lge.camera.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lge.camera.res.LayoutIds;
import com.lge.camera.res.StringIds;
import com.lge.camera.res.ViewIds;

/**
 * The location is off: asks to turn it on in the settings (dialog 3); OK opens them.
 */
public class InfoDialog extends DialogBase {

    public InfoDialog(DialogHost host) {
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
        title.setText(StringIds.sp_gps_settings_title_NORMAL);
        message.setText(StringIds.sp_gps_setting_msg_NORMAL);
        okBtn.setText(StringIds.sp_ok_NORMAL);
        cancelBtn.setVisibility(View.GONE);
        okBtn.setOnClickListener(v -> {
            this.host.getActivity().startActivity(new android.content.Intent(
                    android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            dismiss();
        });
        showView(view, false, false);
    }
}
