/*
 * Keeps the newest known location of the phone. startLocationUpdates asks the GPS and network
 * providers that are on for updates every second on the main looper, and seeds location from their
 * cached fixes. Each later fix replaces it and prompts the GpsControl listener to refresh its
 * indicator, as provider switches do. setLocation copies a fix into a CameraParameters or clears
 * its GPS values. updating records that a request is registered, and setEnabled(false), pause and
 * destroy all stop the updates.
 */
package com.lge.camera.manual;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.lge.camera.params.CameraParameters;
import com.lge.camera.util.CameraLog;

/**
 * The phone's location for geo-tagging: while enabled it follows the GPS and network providers and
 * hands the newest fix to the camera's parameters. The listener (the module) hears of changes.
 */
public class LocationServiceManager extends BaseManualControl implements LocationListener {
    private GpsControl listener = null;
    private boolean enabled = false;
    private boolean updating = false;
    private Location location = null;

    public LocationServiceManager(PreviewModuleView moduleView) {
        super(moduleView);
    }

    public void setListener(GpsControl listener) {
        this.listener = listener;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            stopLocationService();
        }
    }

    private LocationManager locationManager() {
        return (LocationManager) getAppContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean isGpsEnabled() {
        LocationManager lm = locationManager();
        return enabled && lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public void startLocationService() {
        setEnabled(true);
        startLocationUpdates();
    }

    /** Follows the providers that are on; needs the location permission. */
    public void startLocationUpdates() {
        LocationManager lm = locationManager();
        // updating is set once a request went through, so a second start neither registers this
        // listener twice nor reads the cached fixes again.
        if (lm == null || updating) {
            return;
        }
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (lm.isProviderEnabled(provider)) {
                    // At most one update a second and no minimum distance, so fixes keep coming
                    // while the phone stays put; callbacks run on the main thread.
                    lm.requestLocationUpdates(provider, 1000L, 0f, this, Looper.getMainLooper());
                    Location last = lm.getLastKnownLocation(provider);
                    // The cached fix with the latest time wins, also against a fix already held:
                    // with a GPS fix at time 100, a network fix at 150 and none held, location
                    // ends as the network fix.
                    if (last != null && (location == null || last.getTime() > location.getTime())) {
                        location = last;
                    }
                }
            }
            // This is reached only when no SecurityException was thrown; without the permission
            // updating stays false, so a later start tries again.
            updating = true;
        } catch (SecurityException e) {
            CameraLog.w("OscCameraApp", "no location permission: " + e.getMessage());
        }
    }

    public void stopLocationService() {
        LocationManager lm = locationManager();
        if (lm != null && updating) {
            lm.removeUpdates(this);
        }
        // This is cleared even without a LocationManager, so a later start can request again.
        updating = false;
    }

    public Location getLocation() {
        return location;
    }

    public Location getCurrentLocation() {
        return location;
    }

    /** Writes the fix into the parameters, or clears the GPS values when off or without a fix. */
    public void setLocation(CameraParameters parameters, boolean on, Location fix) {
        if (parameters == null) {
            return;
        }
        if (on && fix != null) {
            parameters.setGpsLatitude(fix.getLatitude());
            parameters.setGpsLongitude(fix.getLongitude());
            parameters.setGpsAltitude(fix.getAltitude());
        } else {
            parameters.clearGps();
        }
    }

    public void setGpsParameters(CameraParameters parameters, boolean on, Location fix) {
        setLocation(parameters, on, fix);
    }

    @Override
    public void onPause() {
        stopLocationService();
    }

    @Override
    public void onDestroy() {
        stopLocationService();
        listener = null;
    }

    @Override
    public void onLocationChanged(Location fix) {
        // Unlike the cached fixes, a delivered fix replaces location without any time comparison.
        location = fix;
        if (listener != null) {
            listener.updateGpsIndicator();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
        if (listener != null) {
            listener.updateGpsIndicator();
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        if (listener != null) {
            listener.updateGpsIndicator();
        }
    }
}
