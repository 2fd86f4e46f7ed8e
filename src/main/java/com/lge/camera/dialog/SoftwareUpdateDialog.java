/*
 * Software-update prompt built on DialogBase. showUpdateDialog hides the title panel and divider
 * and picks the message and buttons by DeviceModel.isUnlistedModel(): unlisted models get update
 * and cancel, others get a lone OK. It then attaches the listeners and shows the view. Its empty
 * overrides leave the base class's layout, orientation and view hooks without effect for this
 * dialog.
 */
package com.lge.camera.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lge.camera.res.LayoutIds;
import com.lge.camera.res.StringIds;
import com.lge.camera.res.ViewIds;
import com.lge.camera.util.LayoutUtil;
import com.lge.camera.log.DeviceModel;

public class SoftwareUpdateDialog extends DialogBase {
    /**
     * Broadcast by SoftwareUpdateOkListener, only on unlisted models.
     */
    public static final String UPDATE_ACTION = "com.lge.sc.adsuclient.ACTION_CHECK_FOR_SW_UPDATE";
    /**
     * The constructor argument stored here is replaced by showUpdateDialog before it is read.
     */
    private int messageResId = 0;

    public SoftwareUpdateDialog(DialogHost host, int message) {
        super(host);
        this.messageResId = message;
    }

    public void showUpdateDialog() {
        View dialog = this.host.inflateView(LayoutIds.rotate_alert_dialog);
        LinearLayout topPanel = dialog.findViewById(ViewIds.topPanel);
        TextView alertTitle = dialog.findViewById(ViewIds.alertTitle);
        TextView message = dialog.findViewById(ViewIds.body_message);
        Button okBtn = dialog.findViewById(ViewIds.ok_btn);
        Button cancelBtn = dialog.findViewById(ViewIds.cancel_btn);
        ImageView iconView = dialog.findViewById(ViewIds.upper_divider_view);

        topPanel.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
        // Overwrites the id passed to the constructor: unlisted models use the FOTA text, all
        // others use check_for_update_desc.
        this.messageResId = DeviceModel.isUnlistedModel() ? StringIds.check_for_update_fota_desc : StringIds.check_for_update_desc;
        // The chosen string serves as a format pattern, with the description string from
        // LayoutUtil as its only argument.
        message.setText(String.format(this.host.getActivity().getString(this.messageResId),
                this.host.getActivity().getString(LayoutUtil.getDescriptionResId(this.host.getAppContext()))));

        if (DeviceModel.isUnlistedModel()) {
            okBtn.setText(StringIds.update);
            cancelBtn.setText(StringIds.cancel);
        } else {
            okBtn.setText(StringIds.sp_ok_NORMAL);
            // With cancel hidden, the OK button is the only way the user can dismiss this dialog.
            cancelBtn.setVisibility(View.GONE);
        }

        // Unlike DeleteConfirmDialog, the listeners are attached before showView.
        okBtn.setOnClickListener(new SoftwareUpdateOkListener(this));
        cancelBtn.setOnClickListener(new SoftwareUpdateCancelListener(this));

        super.showView(dialog, false, false);
    }

    /* Dummy methods, does nothing */
    @Override
    protected void configureLayout(View dialog, boolean isDisplayVertical, boolean isOrientationReverse) {
    }

    @Override
    protected void applyOrientation(int degree) {
    }

    @Override
    protected void applyView(View view) {
    }
}
