/*
 * The outcome depends only on DmDialogView.mCurrentDialog; the dialog passed to onCancel is never
 * read, so the same listener behaves identically whichever dialog it is attached to.
 */
package com.lge.adsuclient.ui;

import android.content.DialogInterface;

import com.lge.adsuclient.util.Logger;

/**
 * Re-shows the current progress dialog on cancel, or closes the update.
 * 
 */

class DialogCancelListener implements DialogInterface.OnCancelListener {

    final DmDialogView dialogView;

    DialogCancelListener(DmDialogView dialogViewToLink) {
        dialogView = dialogViewToLink;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        Logger.log(DmDialogView.TAG, 1, " Current Dialog : " + dialogView.mCurrentDialog);

        if (dialogView.mCurrentDialog == null) {

            // With no tracked dialog, there is nothing to bring back, so the update is closed.
            dialogView.closeUpdate();

        } else {

            Logger.log(DmDialogView.TAG, 1, " mDownloadProgressDialog : "
                    + dialogView.mDownloadProgressDialog
                    + ", mUpdateUploadingDialog : " + dialogView.mUploadingDialog);
            // Checked with equals in a fixed order, and the first matching field is shown again;
            // cancelling any of these four dialogs therefore puts it straight back on screen.
            if (dialogView.mCurrentDialog.equals(dialogView.mDownloadProgressDialog)) {

                dialogView.mDownloadProgressDialog.show();

            } else if (dialogView.mCurrentDialog.equals(dialogView.mDownloadPausedDialog)) {

                dialogView.mDownloadPausedDialog.show();

            } else if (dialogView.mCurrentDialog.equals(dialogView.mUploadingDialog)) {

                dialogView.mUploadingDialog.show();

            } else if (dialogView.mCurrentDialog.equals(dialogView.mUpdateRetryDialog)) {

                dialogView.mUpdateRetryDialog.show();

            } else {

                // Any other tracked dialog ends the update, as in the null case.
                dialogView.closeUpdate();
            }
        }
    }
}
