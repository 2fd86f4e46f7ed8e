/*
 * Turns DM session callbacks into UI_EVENT intents aimed at DmDialogView, plus a status-bar
 * notification. onUpdateEvent, onDownloadEvent and onResult each put the event type and per-type
 * data and notification extras on an intent, then pass it to dispatchIntent; unknown types and the
 * alert-only types send nothing. dispatchIntent starts the activity for types listed in
 * isDialogEvent and otherwise posts the intent to DmDialogView's static UI handler; in both cases
 * it then hands the same intent to NotificationHelper. These three callbacks return early while
 * AppContext.isEnabled() is false, except for check events in onResult.
 */
package com.lge.adsuclient.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.lge.adsuclient.StringRes;
import com.lge.adsuclient.dmclient.listener.DmSessionListener;
import com.lge.adsuclient.util.AppContext;
import com.lge.adsuclient.util.Logger;

public class UiEventDispatcher implements DmSessionListener {
    private static UiEventDispatcher instance = null;
    private static final String TAG = UiEventDispatcher.class.getSimpleName();

    /**
     * Adds only the non-null parts, so a null title makes NotificationHelper use its default title
     * and a null text reaches setContentText as null; a null intent is returned unchanged.
     */
    private Intent putNotificationExtras(Intent intent, String notiType, String notiTitle,
            String notiText) {
        if (intent == null) {
            Logger.log(TAG, 1, "NotiIntent is null.");
            return intent;
        }

        if (notiType != null) {
            intent.putExtra(UiEventKeys.EVENT_NOTIFICATION_TYPE, notiType);
        }

        if (notiTitle != null) {
            intent.putExtra(UiEventKeys.EVENT_STR_DATA_NOTI_TITLE, notiTitle);
        }

        if (notiText != null) {
            intent.putExtra(UiEventKeys.EVENT_STR_DATA_NOTIFICATION, notiText);
        }

        return intent;
    }

    /**
     * Sends one intent down two paths: the activity or handler receives it, then
     * NotificationHelper reads the same object's extras and wraps it in a PendingIntent.
     */
    private void dispatchIntent(Intent intent) {
        if (intent == null) {
            Logger.log(TAG, 1, "intent is null.");
            return;
        }

        if (isDialogEvent(intent)) {
            launchActivity(intent);
        } else {
            sendToDialogView(intent);
        }

        // Runs even when sendToDialogView dropped the event, so the notification updates whether
        // or not DmDialogView is open.
        NotificationHelper.getInstance().showNotification(intent);
    }

    // Events that are handled even when the UI mode is off
    private boolean isCheckEvent(int eventType) {
        boolean result = false;
        // onResult uses this to skip its UI-mode check, so type 1 still starts DmDialogView while
        // UI mode is off.
        switch (eventType) {
            case 0:
            case 1:
            case 2:
                result = true;
                break;
            default:
                result = false;
                break;
        }

        return result;
    }

    /**
     * Synchronized lazy creation; the return type is the listener interface, so callers see only
     * DmSessionListener methods.
     */
    public static synchronized DmSessionListener getInstance() {
        if (instance == null) {
            instance = new UiEventDispatcher();
        }
        return instance;
    }

    // Events that start DmDialogView as an activity instead of messaging it
    private boolean isDialogEvent(Intent intent) {
        boolean result = false;
        // A missing EVENT_TYPE extra reads as 0, which counts as a dialog event. Types not listed
        // here, such as the download-progress type 102, go to a running view instead of starting
        // the activity.
        switch (intent.getIntExtra(UiEventKeys.EVENT_TYPE, 0)) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 101:
            case 201:
            case 202:
            case 206:
                result = true;
                break;
        }

        return result;
    }

    /**
     * Every intent that reaches this method carries FLAG_ACTIVITY_NEW_TASK from its caller, which
     * lets the activity start from a context that is not an Activity.
     */
    private void launchActivity(Intent intent) {
        Logger.log(TAG, 1, "Start Activity...");

        AppContext.getContext().startActivity(intent);
    }

    /**
     * Posts the intent as message.obj, with what left at 0, to DmDialogView.mUiHandler. With no
     * current activity or no handler, the event is only logged and dropped.
     */
    private void sendToDialogView(Intent intent) {
        Activity activity = AppContext.getActivity();
        // A null current activity casts to null without error and is handled by the check below.
        DmDialogView dmView = (DmDialogView) activity;

        if (dmView == null) {
            Logger.log(TAG, 1, "DmDialogView is not activated...");
        } else {
            Logger.log(TAG, 1, "DmDialogView is activated. Send UI message.");

            if (DmDialogView.mUiHandler == null) {
                Logger.log(TAG, 1, "DmDialogView's mUiHandler is null...");
            } else {
                Message message = new Message();
                message.obj = intent;

                DmDialogView.mUiHandler.sendMessage(message);
            }
        }
    }

    @Override
    public void onStart() {
        NotificationHelper.getInstance().cancelNotification();
    }

    @Override
    public void onUpdateEvent(int eventType, String swVersion, long maxDataSize,
            long currDataSize) {
        // With UI mode off, update events produce neither a screen nor a notification.
        if (!AppContext.isEnabled()) {
            Logger.log(TAG, 1, "UIMode is false.");
            return;
        }

        // Explicit intent to DmDialogView carrying the event type; NEW_TASK is needed if
        // dispatchIntent chooses launchActivity.
        Intent intent = new Intent("com.lge.adsuclient.UI_EVENT");
        intent.setClass(AppContext.getContext(), DmDialogView.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(UiEventKeys.EVENT_TYPE, eventType);

        switch (eventType) {
            case 201:
                // An empty version string is treated like null and left out.
                if (swVersion != null && !swVersion.isEmpty()) {
                    intent.putExtra(UiEventKeys.EVENT_STR_DATA_SW_VERSION, swVersion);
                }
                intent = putNotificationExtras(intent, NotificationTypes.TEXT_NOTIFICATION,
                        AppContext.getContext().getString(StringRes.adsu_title_noti_update_success,
                                AppContext.getDmTitle()), null);
                break;
            case 202:
                intent = putNotificationExtras(intent, NotificationTypes.TEXT_NOTIFICATION,
                        AppContext.getContext().getString(StringRes.adsu_title_noti_update_fail,
                                AppContext.getDmTitle()), null);
                break;
            case 203:
                // The sizes pass through so NotificationHelper can compute progress, e.g. 512 of
                // 2048 bytes gives "25% [ 0 / 2KB ]".
                intent.putExtra(UiEventKeys.EVENT_LONG_DATA_MAX_SIZE, maxDataSize);
                intent.putExtra(UiEventKeys.EVENT_LONG_DATA_RECEIVED_SIZE, currDataSize);
                intent = putNotificationExtras(intent, NotificationTypes.UPLOAD_PROGRESS_NOTIFICATION,
                        AppContext.getContext().getString(
                                StringRes.adsu_title_noti_update_uploading,
                                AppContext.getDmTitle()), null);
                break;
            case 204:
                intent = putNotificationExtras(
                        intent,
                        NotificationTypes.TEXT_NOTIFICATION,
                        AppContext.getContext().getString(
                                StringRes.adsu_title_noti_sw_update_unsuccessful,
                                AppContext.getDmTitle()),
                        AppContext.getContext().getString(
                                StringRes.adsu_title_noti_device_connection, AppContext.getDmTitle()));
                break;
            case 205:
                intent = putNotificationExtras(intent, NotificationTypes.TEXT_NOTIFICATION,
                        AppContext.getContext().getString(StringRes.adsu_title_noti_update_start,
                                AppContext.getDmTitle()), null);
                break;
            case 206:
                intent = putNotificationExtras(intent, NotificationTypes.TEXT_NOTIFICATION,
                        AppContext.getContext().getString(
                                StringRes.adsu_title_noti_update_uploading_retry,
                                AppContext.getDmTitle()), null);
                break;
            case 207:
                // Alert-only type: onAlert shows the message, the notification is cleared, and
                // setting intent to null prevents any dispatch.
                onAlert(AppContext.getContext().getString(StringRes.adsu_text_sw_update_discarded));
                NotificationHelper.getInstance().cancelNotification();
                intent = null;
                break;
            // Any type not listed is ignored.
            default:
                intent = null;
                break;
        }

        // intent is null for alert-only and unknown types, so only filled-in intents are
        // dispatched.
        if (intent != null) {
            dispatchIntent(intent);
        }
    }

    @Override
    public void onDownloadEvent(int eventType, String updateSummary, String swVersion, long oneData,
            long anotherData) {
        if (!AppContext.isEnabled()) {
            Logger.log(TAG, 1, "UIMode is false.");
            return;
        }

        Intent intent = new Intent("com.lge.adsuclient.UI_EVENT");
        intent.setClass(AppContext.getContext(), DmDialogView.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(UiEventKeys.EVENT_TYPE, eventType);

        switch (eventType) {
            // Both types carry the summary, the version and the package size from oneData. Only
            // 101 is a dialog event, so 100 goes to a running view while 101 starts the activity.
            case 100:
            case 101:
                intent.putExtra(UiEventKeys.EVENT_STR_DATA_UPDATE_SUMMARY, updateSummary);
                intent.putExtra(UiEventKeys.EVENT_STR_DATA_SW_VERSION, swVersion);
                intent.putExtra(UiEventKeys.EVENT_LONG_DATA_PKG_SIZE, oneData);
                // A null title here, as in the other title-less cases, makes NotificationHelper
                // use its default title, with this string as body text.
                intent = putNotificationExtras(intent, NotificationTypes.TEXT_NOTIFICATION, null,
                        AppContext.getContext().getString(StringRes.adsu_title_noti_check_for_update));
                break;
            case 102:
                // oneData is the total and anotherData the received byte count; 105 sends the same
                // sizes under a different title.
                intent.putExtra(UiEventKeys.EVENT_LONG_DATA_MAX_SIZE, oneData);
                intent.putExtra(UiEventKeys.EVENT_LONG_DATA_RECEIVED_SIZE, anotherData);
                intent = putNotificationExtras(intent, NotificationTypes.DOWNLOAD_PROGRESS_NOTIFICATION,
                        AppContext.getContext().getString(
                                StringRes.adsu_title_noti_download_progress, AppContext.getDmTitle()), null);
                break;
            case 105:
                intent.putExtra(UiEventKeys.EVENT_LONG_DATA_MAX_SIZE, oneData);
                intent.putExtra(UiEventKeys.EVENT_LONG_DATA_RECEIVED_SIZE, anotherData);
                intent = putNotificationExtras(intent, NotificationTypes.DOWNLOAD_PROGRESS_NOTIFICATION,
                        AppContext.getContext().getString(StringRes.adsu_title_noti_download_paused,
                                AppContext.getDmTitle()), null);
                break;
            case 106:
                intent = putNotificationExtras(intent, NotificationTypes.TEXT_NOTIFICATION, null, AppContext
                        .getContext().getString(StringRes.adsu_title_noti_download_stop));
                break;
            case 103:
                // Same alert-only handling as type 207 in onUpdateEvent.
                onAlert(AppContext.getContext().getString(StringRes.adsu_text_sw_update_discarded));
                NotificationHelper.getInstance().cancelNotification();
                intent = null;
                break;
            case 107:
                intent = putNotificationExtras(
                        intent,
                        NotificationTypes.TEXT_NOTIFICATION,
                        AppContext.getContext().getString(
                                StringRes.adsu_title_noti_sw_update_unsuccessful,
                                AppContext.getDmTitle()),
                        AppContext.getContext().getString(StringRes.adsu_title_noti_battery_low));
                break;
            case 108:
                // Only oneData is attached, under the max-size key; with the text layout,
                // NotificationHelper shows no progress from it.
                intent.putExtra(UiEventKeys.EVENT_LONG_DATA_MAX_SIZE, oneData);
                intent = putNotificationExtras(
                        intent,
                        NotificationTypes.TEXT_NOTIFICATION,
                        AppContext.getContext().getString(
                                StringRes.adsu_title_noti_sw_update_unsuccessful,
                                AppContext.getDmTitle()),
                        AppContext.getContext().getString(
                                StringRes.adsu_title_noti_no_memory_mobile_device));
                break;
            case 109:
                intent = putNotificationExtras(
                        intent,
                        NotificationTypes.TEXT_NOTIFICATION,
                        AppContext.getContext().getString(
                                StringRes.adsu_title_noti_sw_update_unsuccessful,
                                AppContext.getDmTitle()),
                        AppContext.getContext().getString(StringRes.adsu_title_noti_no_memory_device,
                                AppContext.getDmTitle()));
                break;
            case 104:
                intent = putNotificationExtras(intent, NotificationTypes.TEXT_NOTIFICATION, null, AppContext
                        .getContext().getString(StringRes.adsu_title_noti_check_network));
                break;
            default:
                intent = null;
                break;
        }
        if (intent != null) {
            dispatchIntent(intent);
        }
    }

    @Override
    public void onAlert(String strToastText) {
        if (strToastText == null) {
            Logger.log(TAG, 1, "strToastText is null.");
        } else {
            Intent intent = new Intent("com.lge.adsuclient.UI_EVENT");
            intent.setClass(AppContext.getContext(), DmDialogView.class);
            intent.putExtra(UiEventKeys.EVENT_TYPE, 301);
            intent.putExtra(UiEventKeys.EVENT_STR_DATA, strToastText);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getContext().startActivity(intent);
        }
    }

    @Override
    public boolean onResult(int eventType, Object object) {
        // Stays false only for unknown types or when a non-check event is dropped; every listed
        // type returns true, even when nothing is dispatched.
        boolean result = false;

        if (!AppContext.isEnabled() && !isCheckEvent(eventType)) {
            Logger.log(TAG, 1, "UIMode is false.");
            return result;
        }

        Intent intent = new Intent("com.lge.adsuclient.UI_EVENT");
        intent.setClass(AppContext.getContext(), DmDialogView.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(UiEventKeys.EVENT_TYPE, eventType);

        switch (eventType) {
            // Types 0, 3 and 5 share this notification text but are routed differently: 0 and 3
            // are dialog events that start the activity, while 5 goes to a running view.
            case 0:
                intent = putNotificationExtras(intent, NotificationTypes.TEXT_NOTIFICATION, null, AppContext
                        .getContext().getString(StringRes.adsu_title_noti_check_for_update));
                result = true;
                break;
            case 3:
                intent = putNotificationExtras(intent, NotificationTypes.TEXT_NOTIFICATION, null, AppContext
                        .getContext().getString(StringRes.adsu_title_noti_check_for_update));
                result = true;
                break;
            case 5:
                intent = putNotificationExtras(intent, NotificationTypes.TEXT_NOTIFICATION, null, AppContext
                        .getContext().getString(StringRes.adsu_title_noti_check_for_update));
                result = true;
                break;
            case 4:
                // This is the only use of PROGRESS_NOTIFICATION here, giving an ongoing
                // notification with an indeterminate bar.
                intent = putNotificationExtras(intent, NotificationTypes.PROGRESS_NOTIFICATION,
                        AppContext.getContext().getString(StringRes.adsu_title_noti_checking_update,
                                AppContext.getDmTitle()), null);
                result = true;
                break;
            case 6:
                // Alert-only types show a message through onAlert, clear the notification and
                // dispatch nothing, yet still report true.
                onAlert(AppContext.getContext().getString(StringRes.adsu_text_sw_update_discarded));
                NotificationHelper.getInstance().cancelNotification();
                result = true;
                intent = null;
                break;
            case 11:
                onAlert(AppContext.getContext().getString(
                        StringRes.adsu_title_noti_no_memory_mobile_device));
                NotificationHelper.getInstance().cancelNotification();
                result = true;
                intent = null;
                break;
            case 7:
                intent = putNotificationExtras(intent, NotificationTypes.TEXT_NOTIFICATION, null, AppContext
                        .getContext().getString(StringRes.adsu_title_noti_check_network));
                result = true;
                break;
            case 12:
                intent = putNotificationExtras(intent, NotificationTypes.TEXT_NOTIFICATION, null, AppContext
                        .getContext().getString(StringRes.adsu_text_nearby_device, AppContext.getDmTitle()));
                result = true;
                break;
            case 8:
                intent = putNotificationExtras(intent, NotificationTypes.TEXT_NOTIFICATION,
                        AppContext.getContext().getString(StringRes.adsu_text_network_roaming), null);
                result = true;
                break;
            case 9:
                intent = putNotificationExtras(
                        intent,
                        NotificationTypes.TEXT_NOTIFICATION,
                        AppContext.getContext().getString(
                                StringRes.adsu_title_noti_sw_update_unsuccessful,
                                AppContext.getDmTitle()),
                        AppContext.getContext().getString(
                                StringRes.adsu_title_noti_device_connection, AppContext.getDmTitle()));
                result = true;
                break;
            // Dispatched without notification extras: as dialog events they start the activity,
            // but NotificationHelper returns early on the missing type.
            case 1:
            case 2:
                result = true;
                break;
            case 10:
                intent = putNotificationExtras(
                        intent,
                        NotificationTypes.TEXT_NOTIFICATION,
                        AppContext.getContext().getString(
                                StringRes.adsu_title_noti_sw_update_unsuccessful,
                                AppContext.getDmTitle()),
                        AppContext.getContext().getString(StringRes.adsu_title_noti_not_registerd,
                                AppContext.getDmTitle()));
                result = true;
                break;
            default:
                intent = null;
                break;
        }
        if (intent != null) {
            dispatchIntent(intent);
        }

        return result;
    }
}
