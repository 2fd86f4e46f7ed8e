/*
 * Builds the outgoing GPS option from stored latitude, longitude and altitude strings; incoming
 * values are ignored.
 */
package com.lge.osc.options;

/**
 * For set an option.
 *
 * <pre>
 * key : "gpsInfo"
 * value : gpsInfo
 *             gpsInfo : latitude, longitude, altitude
 *
 * </pre>
 *
 */
public class GpsInfo extends OptionItem {

    @Override
    public void getOption(Object option, OscParameters params) {

    }

    @Override
    public OscData setOption(OscParameters params) {

        if (params == null) {
            return null;
        }

        String latitude = params.getGpsLatitude();
        String longitude = params.getGpsLongitude();
        String altitude = params.getGpsAltitude();

        OscData json = new OscData();
        OscData gpsObj = new OscData();

        // All three values must be present; if any one is missing, no option is sent.
        if (latitude != null && longitude != null && altitude != null) {
            // The strings are parsed as doubles and nested as
            // {"gpsInfo":{"lat","lng","_altitude"}}, so the returned data holds gpsInfo as its
            // only key instead of using the key-value constructor.
            gpsObj.put("lat", Double.parseDouble(latitude));
            gpsObj.put("lng", Double.parseDouble(longitude));
            gpsObj.put("_altitude", Double.parseDouble(altitude));

            json.put("gpsInfo", gpsObj);
        } else {
            return null;
        }
        return json;
    }
}
