/*
 * Builds and posts one status-bar notification for the update flow from an Intent's extras, always
 * under one fixed ID, so each call replaces the last. showNotification reads the type, title, text
 * and byte sizes that UiEventDispatcher put on the intent, then picks the icon, progress bar and
 * ongoing flag by type. It wraps the same intent in a PendingIntent, so tapping the notification
 * starts the activity it names. cancelNotification removes the notification and drops the shared
 * instance, so the next getInstance builds a fresh helper.
 */
package com.lge.adsuclient.ui;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lge.adsuclient.StringRes;
import com.lge.adsuclient.util.AppContext;
import com.lge.adsuclient.util.Logger;

@SuppressWarnings("deprecation")
public class NotificationHelper {
    private static String TAG = NotificationHelper.class.getSimpleName();
    /**
     * Created lazily by getInstance and reset to null by cancelNotification.
     */
    public static NotificationHelper instance = null;
    /**
     * notify with this ID replaces any existing notification, and cancel with it removes that
     * notification.
     */
    private static final int NOTIFICATION_ID = 61184;
    private NotificationManager notificationManager = null;
    private Context context = null;

    public static synchronized NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper(AppContext.getContext());
        }
        return instance;
    }

    public NotificationHelper(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) this.context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Shows byte counts as whole kilobytes with grouping, e.g. 1536000 and 3072000 give "[ 1,500 /
     * 3,000KB ]" in an English locale; non-positive sizes print 0, and 1023 bytes truncates to 0.
     */
    private String formatSizeText(long currSize, long maxSize) {
        StringBuilder sbSize = new StringBuilder();

        String padding = "";
        sbSize.append("[ ");

        if (currSize > 0L) {
            padding = String.format("%,d", (int) (currSize / 1024L));
        } else {
            padding = "0";
        }

        sbSize.append(padding);

        sbSize.append(" / ");

        if (maxSize > 0L) {
            padding = String.format("%,d", (int) (maxSize / 1024L));
        } else {
            padding = "0";
        }

        sbSize.append(padding);
        sbSize.append("KB ]");

        return sbSize.toString();
    }

    @SuppressLint("InlinedApi")
    public void showNotification(Intent intent) {
        int maxSize = 0, currSize = 0;
        String contentDetail = null;
        String contentTitle = null;
        String contentText = null;
        String notiType = null;

        if (intent == null) {
            Logger.log(TAG, 1, "NotiIntent is null.");
            return;
        }

        long lMaxSize = intent.getLongExtra(UiEventKeys.EVENT_LONG_DATA_MAX_SIZE, 0L);
        long lCurrSize = intent.getLongExtra(UiEventKeys.EVENT_LONG_DATA_RECEIVED_SIZE, 0L);
        notiType = intent.getStringExtra(UiEventKeys.EVENT_NOTIFICATION_TYPE);
        contentText = intent.getStringExtra(UiEventKeys.EVENT_STR_DATA_NOTI_TITLE);
        contentTitle = intent.getStringExtra(UiEventKeys.EVENT_STR_DATA_NOTIFICATION);

        // Without a type, no layout can be chosen, so nothing is posted; onResult types 1 and 2
        // arrive here with no type.
        if (notiType == null) {
            Logger.log(TAG, 1, "Notification Type is null.");
            return;
        }

        // Falls back to adsu_title_notify_sw_update, formatted with AppContext.getDmTitle().
        if (contentText == null) {
            contentText = context.getString(StringRes.adsu_title_notify_sw_update,
                    AppContext.getDmTitle());
        }

        // Scales progress to a 0-100 bar: a max of 3072000 and 1536000 received give 50 and "50% [
        // 1,500 / 3,000KB ]". With no positive max, both stay 0 and contentDetail stays null.
        if (lMaxSize > 0L) {
            maxSize = 100;

            if (lCurrSize > 0L) {
                // Multiplying before dividing keeps the floor percentage, so 999 of 1000 bytes
                // gives 99 rather than 0.
                currSize = (int) (lCurrSize * 100L / lMaxSize);
            }

            contentDetail = currSize + "% " + formatSizeText(lCurrSize, lMaxSize);
        }

        Notification.Builder notificationBuilder = null;

        notificationBuilder = new Notification.Builder(context.getApplicationContext());

        // setWhen(0) sets the timestamp to the epoch; FLAG_UPDATE_CURRENT replaces the extras of
        // the existing request-code-0 PendingIntent with this intent's extras.
        notificationBuilder.setContentTitle(contentText)
                .setWhen(0)
                .setContentIntent(
                        PendingIntent.getActivity(AppContext.getContext(), 0, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT));

        // The earlier null check keeps this string switch from throwing; any unknown type uses the
        // text layout.
        switch (notiType) {
            case NotificationTypes.PROGRESS_NOTIFICATION:
                notificationBuilder.setSmallIcon(android.R.drawable.stat_notify_sync);
                notificationBuilder.setProgress(0, 0, true);
                notificationBuilder.setOngoing(true);
                notificationBuilder.setContentText(contentTitle);
                break;
            case NotificationTypes.DOWNLOAD_PROGRESS_NOTIFICATION:
                notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download);
                notificationBuilder.setProgress(maxSize, currSize, false);
                notificationBuilder.setContentText(contentDetail);
                notificationBuilder.setOngoing(true);
                break;
            case NotificationTypes.UPLOAD_PROGRESS_NOTIFICATION:
                notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_upload);
                notificationBuilder.setProgress(maxSize, currSize, false);
                notificationBuilder.setContentText(contentDetail);
                notificationBuilder.setOngoing(true);
                break;
            case NotificationTypes.TEXT_NOTIFICATION:
            default:
                notificationBuilder.setSmallIcon(android.R.drawable.ic_dialog_info);
                // A zero max in determinate mode shows no bar, and a non-ongoing notification can
                // be swiped away.
                notificationBuilder.setProgress(0, 0, false);
                notificationBuilder.setOngoing(false);
                notificationBuilder.setContentText(contentTitle);
                break;
        }

        if (notificationManager == null) {
            notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    /**
     * Acts only while a manager is held. Clearing the manager makes a later showNotification on
     * this object fetch it again, while clearing the instance makes getInstance create a new
     * helper.
     */
    public void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
            notificationManager = null;
            instance = null;
        }
    }
}
