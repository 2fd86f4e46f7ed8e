/*
 * Positive-button handler that opens the system location source settings screen and then dismisses
 * the dialog. Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
 * throws.
 */
package com.lge.cam.fota;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class LocationSettingsListener implements DialogInterface.OnClickListener {
  final LocationHelper owner;
  final Context context;

  LocationSettingsListener(LocationHelper owner, Context context) {
    this.owner = owner;
    this.context = context;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    dialog.dismiss();
  }
}
