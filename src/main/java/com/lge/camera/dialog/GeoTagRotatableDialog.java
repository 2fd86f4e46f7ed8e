/*
 * Shows the location-tagging prompt on the rotate_tag_locations_dialog layout. It inserts the
 * message TextView itself rather than taking it from the layout. OK records a location setting
 * call and closes, while Cancel updates an indicator and closes. The check box writes 1 or 0 to
 * the stored initial location service on every click, independent of which button later closes the
 * dialog.
 */
package com.lge.camera.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lge.c1manager.camera.R;
import com.lge.camera.util.CamLog;
import com.lge.camera.util.SharedPreferenceUtil;
import com.lge.camera.util.Utils;

public class GeoTagRotatableDialog extends RotateDialog {
    public GeoTagRotatableDialog(CamDialogInterface function) {
        super(function);
    }

    /**
     * For non-help dialogs this builds the message TextView in code with id android.R.id.text1, so
     * a later findViewById(text1) on the same view finds it. The useCheckBox flag is not read
     * here.
     */
    protected void setView(View dialogView, boolean useCheckBox, boolean isHelpDialog) {
        if (!isHelpDialog) {
            ScrollView scrView = (ScrollView) dialogView.findViewById(R.id.message_scroll);
            TextView messageText = new TextView(this.mGet.getAppContext());
            messageText.setId(android.R.id.text1);
            int messageTextPaddingTop = Utils.getPx(this.mGet.getAppContext(), R.dimen.rotate_dialog_message_scroll_paddingTop);
            int messageTextPaddingBottom = Utils.getPx(this.mGet.getAppContext(), R.dimen.rotate_dialog_message_scroll_paddingBottom);
            int messageTextPaddingRight = Utils.getPx(this.mGet.getAppContext(), R.dimen.rotate_dialog_message_scroll_paddingRight);
            int messageTextPaddingLeft = Utils.getPx(this.mGet.getAppContext(), R.dimen.rotate_dialog_message_scroll_paddingLeft);
            // Minimum height and width keep short messages from shrinking the dialog.
            messageText.setMinHeight(Utils.getPx(this.mGet.getAppContext(), R.dimen.rotate_dialog_minHeight));
            messageText.setMinWidth(Utils.getPx(this.mGet.getAppContext(), R.dimen.rotate_dialog_minWidth));
            messageText.setPaddingRelative(messageTextPaddingLeft, messageTextPaddingTop, messageTextPaddingRight, messageTextPaddingBottom);
            // 5 = TEXT_DIRECTION_LOCALE, 16 = Gravity.CENTER_VERTICAL
            messageText.setTextDirection(5);
            messageText.setGravity(16);
            messageText.setTextAppearance(this.mGet.getAppContext(), R.style.general_list1_normal);
            // ScrollView accepts only one direct child, so message_scroll must be empty in the
            // layout and setView must run at most once per inflated view.
            scrView.addView(messageText);
        }
    }

    public void create() {
        View v = this.mGet.inflateView(R.layout.rotate_tag_locations_dialog);
        // This must precede the text1 lookup below, because the message view exists only after
        // setView adds it.
        setView(v, false, false);
        int messageTextPadding = Utils.getPx(this.mGet.getAppContext(), R.dimen.rotate_help_dialog_layout_margin);
        TextView titleText = (TextView) v.findViewById(R.id.title_text);
        TextView messageText = (TextView) v.findViewById(android.R.id.text1);
        Button btnOk = (Button) v.findViewById(R.id.ok_button);
        Button btnCancel = (Button) v.findViewById(R.id.cancel_button);
        CheckBox checkBox = (CheckBox) v.findViewById(R.id.tag_dialog_check_box);
        titleText.setText(R.string.sp_gps_settings_title_NORMAL);
        messageText.setText(R.string.sp_gps_setting_msg_NORMAL);
        // This replaces the padding set in setView: start and end become the help-dialog margin
        // and top and bottom become zero.
        messageText.setPaddingRelative(messageTextPadding, 0, messageTextPadding, 0);
        btnOk.setText(R.string.settings);
        btnCancel.setText(R.string.cancel);
        setFocus(btnCancel, btnOk, false);
        super.create(v, false, false);
        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CamLog.d("OscCameraApp", "ok button click....");
                SharedPreferenceUtil.setLocationSettingCall(GeoTagRotatableDialog.this.mGet.getAppContext(), 0);
                GeoTagRotatableDialog.this.onDismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CamLog.d("OscCameraApp", "cancel button click....");
                GeoTagRotatableDialog.this.mGet.updateIndicator(4, 0, false);
                GeoTagRotatableDialog.this.onDismiss();
            }
        });
        checkBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CamLog.d("OscCameraApp", "check button click....");
                // The stored value follows the box's state after the click: 1 when checked, 0 when
                // unchecked.
                if (((CheckBox) v).isChecked()) {
                    SharedPreferenceUtil.saveInitialLocationService(GeoTagRotatableDialog.this.mGet.getAppContext(), 1);
                } else {
                    SharedPreferenceUtil.saveInitialLocationService(GeoTagRotatableDialog.this.mGet.getAppContext(), 0);
                }
            }
        });
    }
}
