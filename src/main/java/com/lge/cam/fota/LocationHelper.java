/*
 * Decides whether location services count as available and, if they do not, offers a dialog. The
 * dialog's Settings button opens the system location settings and its Cancel button closes it. The
 * show listener styles the dialog. A single instance comes from LocationHelperHolder.
 */
package com.lge.cam.fota;

import android.app.AlertDialog;
import android.content.Context;
import android.location.LocationManager;

import com.lge.cam.StringIds;

public class LocationHelper {
  LocationHelper() {
  }

  public static LocationHelper getInstance() {
    return LocationHelperHolder.instance;
  }

  public boolean isLocationEnabled(Context context) {
    LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
    // Returns true before Marshmallow without checking providers, on Marshmallow for brand "lge"
    // in any case, or when either the GPS or the network provider is on. Otherwise it returns
    // false.
    if ((!SystemUtil.isAtLeastMarshmallow()) ||
        (SystemUtil.isMarshmallow() && SystemUtil.getBrand().equalsIgnoreCase("lge")) ||
        (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) ||
        (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
      return true;
    }
    return false;
  }

  public void showLocationServiceDialog(Context context) {
    // The context must be able to host a dialog, such as an Activity. Each listener keeps it to
    // style the dialog or launch settings.
    AlertDialog dialog = new AlertDialog.Builder(context)
        .setPositiveButton(StringIds.sc_settings, new LocationSettingsListener(this, context))
        .setNegativeButton(StringIds.sc_cancel, new LocationCancelListener(this))
        .setMessage(StringIds.sc_alert_location_service)
        .create();
    dialog.setOnShowListener(new LocationDialogShowListener(this, context));
    dialog.show();
  }
}
