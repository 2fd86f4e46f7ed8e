/*
 * Reports whether location services are on, using a location manager that create(Context) must
 * first store on the single shared instance. Below Android M the check is skipped and returns
 * true; from M on, either the GPS or the network provider must be enabled.
 */
package com.lge.octopus.utils;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

public class CommonUtils {

    private static CommonUtils sInstance = new CommonUtils();

    private Context mContext;

    private LocationManager mLocationMngr;

    public static CommonUtils getInstance() {
        return sInstance;
    }

    public void create(Context c) {
        mContext = c;
        mLocationMngr = (LocationManager) mContext.getSystemService(mContext.LOCATION_SERVICE);
    }

    public boolean isLocationServiceOn() {
        if (!isOverM())
            return true;
        else
            return (mLocationMngr.isProviderEnabled(LocationManager.GPS_PROVIDER) || mLocationMngr.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public boolean isOverM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

}
