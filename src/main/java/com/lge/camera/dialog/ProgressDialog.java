package com.lge.camera.dialog;

import android.view.View;
import android.widget.TextView;

import com.lge.camera.res.LayoutIds;
import com.lge.camera.res.ViewIds;

/**
 * A wait with a message while the camera processes (dialog 4) or saves (dialog 6); no buttons.
 */
public class ProgressDialog extends DialogBase {
    public ProgressDialog(DialogHost host) {
        super(host);
    }

    /** Shows the wait with this message. */
    public void setMessage(int messageResId) {
        View view = this.host.inflateView(LayoutIds.rotate_alert_dialog);
        view.findViewById(ViewIds.topPanel).setVisibility(View.GONE);
        view.findViewById(ViewIds.ok_btn).setVisibility(View.GONE);
        view.findViewById(ViewIds.cancel_btn).setVisibility(View.GONE);
        TextView message = view.findViewById(ViewIds.body_message);
        message.setText(messageResId);
        showView(view, false, false);
    }
}
