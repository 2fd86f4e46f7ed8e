/*
 * Delete-confirmation dialog built on DialogBase. showDeleteDialog inflates the rotating dialog
 * layout and fills in the title, message and yes/no labels. It then shows the view and attaches
 * the two button listeners, which both end in onResult.
 */
package com.lge.camera.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lge.camera.res.Dimens;
import com.lge.camera.res.LayoutIds;
import com.lge.camera.res.StringIds;
import com.lge.camera.res.ViewIds;
import com.lge.camera.util.LayoutUtil;

public class DeleteConfirmDialog extends DialogBase {
    public DeleteConfirmDialog(DialogHost host) {
        super(host);
    }

    public void showDeleteDialog() {
        View deleteDialog = this.host.inflateView(LayoutIds.rotate_dialog);
        configureLayout(deleteDialog, false, false);
        TextView title = deleteDialog.findViewById(ViewIds.title_text);
        TextView text1 = deleteDialog.findViewById(android.R.id.text1);
        Button okButton = deleteDialog.findViewById(ViewIds.ok_button);
        Button cancelButton = deleteDialog.findViewById(ViewIds.cancel_button);
        // The dimension resource is read in pixels and applied as start and end padding of the
        // message, so the text is inset from both sides.
        int margin = LayoutUtil.getDimensionPixelSize(this.host.getAppContext(),
                Dimens.rotate_help_dialog_layout_margin);
        title.setText(StringIds.dlg_title_delete);
        text1.setText(StringIds.sp_photo_will_be_deleted_NORMAL);
        text1.setPaddingRelative(margin, 0, margin, 0);
        okButton.setText(StringIds.yes);
        cancelButton.setText(StringIds.no);

        // The button listeners are attached after showView, so the buttons have no handlers before
        // the dialog is shown.
        super.showView(deleteDialog, true, false);
        okButton.setOnClickListener(new DeleteOkListener(this));
        cancelButton.setOnClickListener(new DeleteCancelListener(this));
    }

    /**
     * The ok argument is ignored, so yes and no both only dismiss the dialog here.
     */
    public void onResult(boolean ok) {
        dismiss();
    }

    @Override
    protected void onShow() {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
