/*
 * Values for the EventNotificationType extra; NotificationHelper's switch picks the icon, progress
 * bar and ongoing flag from them.
 */
package com.lge.adsuclient.ui;

public interface NotificationTypes {
    public static final String PROGRESS_NOTIFICATION = "ProgressNotification";
    public static final String DOWNLOAD_PROGRESS_NOTIFICATION = "DownloadProgressNotification";
    public static final String UPLOAD_PROGRESS_NOTIFICATION = "UploadProgressNotification";
    public static final String TEXT_NOTIFICATION = "TextNotification";
}
