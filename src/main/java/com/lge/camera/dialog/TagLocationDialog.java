/*
 * Geotagging prompt built on DialogBase. showTagLocationDialog inflates the tag-location layout,
 * labels the title, message, check box and yes/no buttons, and hides the divider. It then shows
 * the view and attaches three listeners. Yes and no write the geotagging setting, update the
 * indicator and dismiss. The check box only saves a preference and leaves the dialog open.
 */
package com.lge.camera.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lge.camera.res.LayoutIds;
import com.lge.camera.res.StringIds;
import com.lge.camera.res.ViewIds;

public class TagLocationDialog extends DialogBase {
    public TagLocationDialog(DialogHost host) {
        super(host);
    }

    public void showTagLocationDialog() {
        View view = host.inflateView(LayoutIds.rotate_tag_locations_dialog);
        TextView tagLocationAlertTitle = view.findViewById(ViewIds.alertTitle);
        TextView message = view.findViewById(ViewIds.body_message);
        TextView tagLocationCheckBoxTV = view.findViewById(ViewIds.checkbox_text_view);
        Button tagLocationOkBtn = view.findViewById(ViewIds.ok_btn);
        Button buttonCancel = view.findViewById(ViewIds.cancel_btn);
        CheckBox tagLocationCheckBox = view.findViewById(ViewIds.dialog_checkbox);
        ImageView upper_divider_view = view.findViewById(ViewIds.upper_divider_view);

        arrangeButtons(buttonCancel, tagLocationOkBtn, false);

        tagLocationAlertTitle.setText(StringIds.tag_locations_title);
        message.setText(StringIds.tag_location_msg);
        tagLocationCheckBoxTV.setText(StringIds.never_ask_again);
        tagLocationOkBtn.setText(StringIds.yes);
        buttonCancel.setText(StringIds.no);
        upper_divider_view.setVisibility(View.GONE);

        // Listeners are attached after showing, so the buttons have no handlers before the dialog
        // is shown.
        super.showView(view, false, false);

        // button perform
        tagLocationOkBtn.setOnClickListener(new TagLocationYesListener(this));
        buttonCancel.setOnClickListener(new TagLocationNoListener(this));
        tagLocationCheckBox.setOnClickListener(new TagLocationCheckListener(this));
    }

    /**
     * Empty override, so the base class's layout configuration does nothing for this dialog.
     */
    @Override
    protected void configureLayout(View dialog, boolean isDisplayVertical, boolean isOrientationReverse) {
    }
}
