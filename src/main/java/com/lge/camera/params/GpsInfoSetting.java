/*
 * Reads latitude, longitude and altitude strings and nests them as doubles inside a gpsInfo entry
 * of the returned bundle; apply writes nothing.
 */
package com.lge.camera.params;

public class GpsInfoSetting extends ParamHandler {

    @Override
    public ParamBundle create(CameraParameters parameters) {
        if (parameters == null) {
            return null;
        }

        String lat = parameters.getGpsLatitude();
        String lng = parameters.getGpsLongitude();
        String alt = parameters.getGpsAltitude();

        ParamBundle result = new ParamBundle();
        ParamBundle gpsInfo = new ParamBundle();

        // All three values must be present; if any one is missing, the two bundles built above are
        // discarded.
        if (lat == null || lng == null || alt == null) {
            return null;
        }

        // Double.parseDouble turns "37.5" into 37.5 and throws on a non-numeric string.
        gpsInfo.put("lat", Double.parseDouble(lat));
        gpsInfo.put("lng", Double.parseDouble(lng));
        gpsInfo.put("_altitude", Double.parseDouble(alt));
        result.put("gpsInfo", gpsInfo);
        return result;
    }

    @Override
    public void apply(Object data, CameraParameters params) {

    }

}
