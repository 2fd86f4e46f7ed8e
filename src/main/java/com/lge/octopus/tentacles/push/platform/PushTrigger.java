/*
 * Schedules the two alarms that drive the push layer. A one-shot wall-clock alarm broadcasts the
 * receiver-ID-expired action ahead of expiry, and a repeating elapsed-time alarm broadcasts the
 * keep-alive action at the heartbeat rate. PushMonitor.PushReceiver handles both broadcasts, and a
 * single shared instance is reached through getInstance.
 */
package com.lge.octopus.tentacles.push.platform;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.lge.octopus.utils.Logging;

import java.util.Date;

public class PushTrigger {
    private static final String TAG = "[Push]Trigger";
    private static final PushTrigger sPushTrigger = new PushTrigger();
    private static final long ONE_MIN = 60 * 1000l;		// milliseconds for a minute
    private static final long ONE_DAY = 24 * 60 * 60 * 1000l;	// milliseconds for a day
    private static final long INTERVAL_ADJUST = ONE_MIN;		// to producte correct interval milliseconds, adjust
    private static final long INTERVAL_SECOND = 1000;	// milliseconds for a second

    public static PushTrigger getInstance() {
        return sPushTrigger;
    }

    /**
     * expired is in seconds since the epoch. The alarm fires one day before expiry when expiry is
     * more than a day ahead, and otherwise one minute from now. An expiry three days away gives an
     * alarm in two days, an expiry ten hours away or already past gives one in a minute, and an
     * unparsable value schedules nothing.
     */
    public void registerReceiverIdExpirationNoti(Context context, String expired) {
        Logging.i(TAG, "[registerReceiverIdExpirationNoti]expirationTime" + expired);
        long expiredTime = 0;

        try {
            expiredTime = Long.parseLong(expired) * INTERVAL_SECOND;
        } catch (NumberFormatException e) {
            Logging.e(TAG, "[registerReceiverIdExpirationNoti]expired time not valid! : " + e.getMessage());
            return;
        }
        
        Logging.i(TAG, "[registerReceiverIdExpirationNoti]expiredTime" + expiredTime);
        long notiTime = System.currentTimeMillis() + INTERVAL_ADJUST; // time after 1 min
        
		if (expiredTime > System.currentTimeMillis() + ONE_DAY) {
			notiTime = expiredTime - ONE_DAY; // expired time is after more than 24 hrs.
		}

        Logging.d(TAG, "[registerReceiverIdExpirationNoti]notiTime(" + notiTime 
                + "), notiDate(" + new Date(notiTime).toString() + ")"); 

        Intent intent = new Intent(PushMonitor.ACTION_RECEIVERID_EXPIRED);
        // Request code 0 and the fixed action identify this alarm, so a later call replaces the
        // PendingIntent of an earlier one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, notiTime, pendingIntent);
    }
    
    /**
     * heartbeatPeriod is in seconds. A period of 600 gives an interval of 600000 - 60000 = 540000
     * ms, so the first ping comes nine minutes from now and later ones about every nine minutes.
     * The inexact alarm lets the system shift each delivery.
     */
    public void startScheduleNetworkPolling(Context context, int heartbeatPeriod) {
        
        // heartbeat period (seconds) in milliseconds, shortened by INTERVAL_ADJUST
        long interval = heartbeatPeriod * INTERVAL_SECOND - INTERVAL_ADJUST;
        
        // first ping after one interval
        long start = SystemClock.elapsedRealtime() + interval;
        
        Logging.i(TAG, "[startScheduleNetworkPolling]heartbeatRate(" + heartbeatPeriod
                + "), start(" + start + "), interval(" + interval + ")"); 

        Intent intent = new Intent(PushMonitor.ACTION_SEND_IS_ALIVE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                start, interval, pendingIntent);
    }

    /**
     * Rebuilds the same action intent because AlarmManager.cancel matches alarms by intent
     * equality, which removes the repeating alarm. The PendingIntent itself is then cancelled too.
     */
    public void stopScheduleNetworkPolling(Context context) {
        Logging.i(TAG, "[stopScheduleNetworkPolling]");
        
        Intent intent = new Intent(PushMonitor.ACTION_SEND_IS_ALIVE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);
        pendingIntent.cancel();
    }
}
