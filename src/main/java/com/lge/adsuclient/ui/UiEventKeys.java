/*
 * Extra keys that UiEventDispatcher writes into UI_EVENT intents and NotificationHelper reads
 * back; both sides must use the same constant for a value to be found.
 */
package com.lge.adsuclient.ui;

import android.app.Activity;

import java.util.ArrayList;

public interface UiEventKeys {
    public static final String EVENT_TYPE = "EventType";
    public static final String EVENT_STR_DATA = "EventStrData";
    public static final String EVENT_STR_DATA_SW_VERSION = "EventStrDataSwVersion";
    public static final String EVENT_STR_DATA_UPDATE_SUMMARY = "EventStrDataUpdateSummary";
    public static final String EVENT_INT_DATA = "EventIntData";
    public static final String EVENT_LONG_DATA_PKG_SIZE = "EventLongDataPkgSize";
    public static final String EVENT_LONG_DATA_MAX_SIZE = "EventLongDataMaxSize";
    public static final String EVENT_LONG_DATA_RECEIVED_SIZE = "EventLongDataReceivedSize";
    public static final String EVENT_NOTIFICATION_TYPE = "EventNotificationType";
    public static final String EVENT_STR_DATA_NOTI_TITLE = "EventStrDataNotiTitle";
    public static final String EVENT_STR_DATA_NOTIFICATION = "EventStrDataNotification";

    public static final String PERCENT_40 = "40%";

    /**
     * Interface fields are implicitly static and final, so this list reference is fixed and shared
     * by every user, while its contents can still change.
     */
    public static ArrayList<Activity> ACTIVITIES = new ArrayList<Activity>();
}
