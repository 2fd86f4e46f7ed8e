/*
 * Holds the LocationHelper singleton, created when this class first loads.
 */
package com.lge.cam.fota;

class LocationHelperHolder {
  static LocationHelper instance = new LocationHelper();

  private LocationHelperHolder() {
  }
}
