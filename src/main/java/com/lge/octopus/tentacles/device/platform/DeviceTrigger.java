/*
 * Schedules wake-up alarms that broadcast the DeviceMonitor expiry actions ahead of a credential's
 * expiry. Both public methods parse a server timestamp given in seconds. They pick an alarm time
 * one day before that expiry, or one minute from now when the expiry is too close. They then hand
 * AlarmManager a broadcast PendingIntent for their own action.
 */
package com.lge.octopus.tentacles.device.platform;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Date;

public class DeviceTrigger {
    private static final String TAG = "[Device]Trigger";
    
    private static final long ONE_MIN = 60 * 1000;
    private static final long ONE_DAY = 24 * 60 * ONE_MIN;

    /**
     * Eagerly created single instance; the class keeps no fields beyond constants.
     */
    private static final DeviceTrigger sDeviceTrigger = new DeviceTrigger();
    
    public static DeviceTrigger getInstance(){
        return sDeviceTrigger;
    }
    
    /*
     * register when to expire this DeviceAuth
     */
    public void registerDeviceAuthExpirationNoti(Context context, String strExpired) {

        Log.i(TAG,
                "[registerDeviceAuthExpirationNoti]expirationTime"
                        + strExpired);
        try {
            long expired = Long.parseLong(strExpired);
            expired = expired * 1000; // time sent from server is second
                                        // unit but local unit is ms.
            Log.i(TAG, "[registerDeviceAuthExpirationNoti]expiredTime"
                    + expired);

            // notification time : a day before of expiration time
            long notiTime = System.currentTimeMillis() + ONE_MIN;
            // The alarm defaults to one minute from now and moves to a day before expiry only when
            // the expiry lies more than a day ahead. For example, an expiry three days away gives
            // an alarm in two days, while an expiry ten hours away, or already past, gives an
            // alarm in one minute.
            if (expired > System.currentTimeMillis() + ONE_DAY) {
                notiTime = expired - ONE_DAY;
            }
            Log.d(TAG, "[registerDeviceAuthExpirationNoti]notiTime(" + notiTime
                    + "), notiDate(" + new Date(notiTime).toString() + ")");
            Intent expiredNotiIntent = new Intent(DeviceMonitor.ACTION_DEVICE_AUTH_EXPIRED);
            // Request code 0 with FLAG_CANCEL_CURRENT makes a new registration replace any pending
            // alarm for the same action. The auth and ID alarms use different actions, so they do
            // not cancel each other.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                    0, expiredNotiIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP is measured against wall-clock time, matching the currentTimeMillis-based
            // notiTime, and wakes the device when it fires.
            alarmManager.set(AlarmManager.RTC_WAKEUP, notiTime, pendingIntent);
        } catch (NumberFormatException e) {
            // A null or non-numeric string lands here and is only logged. No alarm is set, so any
            // earlier alarm for this action stays in place.
            Log.e(TAG,
                    "[registerDeviceAuthExpirationNoti]expired time not valid!",
                    e);
        }
    }

    /*
     * register when to expire this DeviceID
     */
    public void registerDeviceIDExpirationNoti(Context context, String strExpired) {

        Log.i(TAG, "[registerDeviceIDExpirationNoti]expirationTime"
                + strExpired);
        try {
            long expired = Long.parseLong(strExpired);
            expired = expired * 1000; // time sent from server is second
                                        // unit but local unit is ms.
            Log.i(TAG, "[registerDeviceIDExpirationNoti]expiredTime"
                    + expired);

            // notification time : a day before of expiration time
            long notiTime = System.currentTimeMillis() + ONE_MIN;
            // Same timing rule as the auth alarm; only the broadcast action differs.
            if (expired > System.currentTimeMillis() + ONE_DAY) {
                notiTime = expired - ONE_DAY;
            }
            Log.d(TAG, "[registerDeviceIDExpirationNoti]notiTime(" + notiTime
                    + "), notiDate(" + new Date(notiTime).toString() + ")");
            Intent expiredNotiIntent = new Intent(DeviceMonitor.ACTION_DEVICE_ID_EXPIRED);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                    0, expiredNotiIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, notiTime, pendingIntent);
        } catch (NumberFormatException e) {
            Log.e(TAG,
                    "[registerDeviceIDExpirationNoti]expired time not valid!",
                    e);
        }
    }   
    
}
