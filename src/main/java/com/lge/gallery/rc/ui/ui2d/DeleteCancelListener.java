/*
 * Cancel button of the delete progress dialog. It raises the task's cancel flag, which the task
 * checks before each next file.
 */
package com.lge.gallery.rc.ui.ui2d;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final DeleteTask deleteTask;

    DeleteCancelListener(DeleteTask deleteTask) {
        this.deleteTask = deleteTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        deleteTask.cancelled = true;
    }
}
