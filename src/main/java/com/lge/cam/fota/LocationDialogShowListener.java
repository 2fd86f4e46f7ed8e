/*
 * Styles the location dialog once it is shown, since its buttons are reachable only then. It
 * applies the shared message style and allows both buttons to wrap to two lines. It assumes the
 * dialog is an AlertDialog.
 */
package com.lge.cam.fota;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lge.resources.DialogStyler;

class LocationDialogShowListener implements DialogInterface.OnShowListener {
  final LocationHelper owner;
  final Context context;

  LocationDialogShowListener(LocationHelper owner, Context context) {
    this.owner = owner;
    this.context = context;
  }

  @Override
  public void onShow(DialogInterface dialog) {
    DialogStyler.applyMessageStyle(context, dialog);
    ((AlertDialog)dialog).getButton(DialogInterface.BUTTON_POSITIVE)
        .setMaxLines(2);
    ((AlertDialog)dialog).getButton(DialogInterface.BUTTON_NEGATIVE)
        .setMaxLines(2);
  }
}
