/*
 * Click handler for the location dialog's cancel button that cancels the dialog, firing any cancel
 * listener.
 */
package com.lge.cam.fota;

import android.content.DialogInterface;

class LocationCancelListener implements DialogInterface.OnClickListener {
  final LocationHelper owner;

  LocationCancelListener(LocationHelper owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
