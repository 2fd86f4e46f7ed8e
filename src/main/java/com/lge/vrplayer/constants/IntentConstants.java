/*
 * Intent actions, extra keys, explicit package and activity names, and a service class name shared
 * by the player's intent senders and receivers.
 */
package com.lge.vrplayer.constants;

/**
 * Constants for intent and extra key
 * 
 */
public interface IntentConstants {
    /**
     * Broadcast action sent to update the recent video list
     */
    public static final String ACTION_UPDATE_RECENT_VIDEO =
        "com.lge.videoplayer.intent.action.UPDATE_RECENT_VIDEO";
    /**
     * video editor intent constants
     */
    public static final String PACKAGE_VIDEOSTUDIO = "com.lge.videostudio";
    /**
     * Used with PACKAGE_VIDEOSTUDIO to build an explicit component for the video editor; the
     * constants below are paired the same way.
     */
    public static final String ACTIVITY_VIDEOSTUDIO =
        "com.lge.videostudio.VEMainActivity";
    public static final String PACKAGE_VIDEOTOOL = "com.lge.videotool";
    /**
     * The activity class name is paired with PACKAGE_VIDEOTOOL.
     */
    public static final String ACTIVITY_VIDEOTOOL_TRIM =
        "com.lge.videotool.TrimActivity";
    public static final String EDIT_ALL = "edit_all";
    /**
     * Extra key for the seek position
     */
    public static final String EXTRA_PLAY_POSITION_TIME =
        "android.intent.extra.PlayPositionTime";

    /**
     * A short extra key without a namespace, like most keys below, so it must match what the
     * sender or receiver uses exactly.
     */
    public static final String ORIENTATION = "orientation";

    public static final String EXTRA_FROM = "android.intent.extra.FROM";

    // Intent extra key for screen ratio
    public static final String EXTRA_SCREEN_RATIO =
        "android.intent.extra.ScreenRatio";

    /**
     * Keys from here on are bare extra names that both ends must spell identically.
     */
    public static final String ALLOW_LOCKED_ALBUM = "allow-locked-album";

    public static final String BUCKET_ID = "bucketid";

    public static final String SORT = "sort";

    public static final String IS_FAVORITE = "is_favorite";

    public static final String URI = "uri";

    public static final String PATH = "path";

    public static final String DATE_TAKEN = "datetaken";

    /**
     * These action constants hold full action strings that broadcasts or intent filters must match
     * character for character.
     */
    public static final String ACTION_CALL_ALERTING_SILENCE = "com.lge.action.CALLALERTING_SILENCE";

    public static final String SIZE = "size";

    public static final String ACTION_STATUSBAR_EXPANDED = "com.lge.statusbar.expanded";
    public static final String ACTION_STATUSBAR_COLLAPSED = "com.lge.statusbar.collapsed";

    public static final String LOCKED_FILE = "locked_file";

    public static final String ENABLE_SMART_SHARE = "EnableSmartShare";

    public static final String REMOTE_URI = "remote_uri";

    public static final String IS_RUNNING_DOWNLOAD = "isRunningDownload";
    /**
     * Same literal that BookmarkManager puts on its recent-video broadcast.
     */
    public static final String IS_FROM_VR = "is_from_vr";
    public static final String FROM_VIDEO = "from_video";
    public static final String DOWNLOAD_CANCEL = "download_cancel";

    public static final String IS_360 = "is360";

    /**
     * A fully qualified class name, usable to build an explicit service component.
     */
    public static final String OSC_DOWNLOAD_SERVICE =
            "com.lge.gallery.data.osc.connection.service.OscDownloadService";

    public static final String PACKAGE_SC = "com.lge.sc";
    public static final String ACTIVITY_MEDIA_VIEW_3D =
            "com.lge.vrplayer.MediaView3D";
    public static final String ACTION_MSG_RECEIVED = "com.lge.message.MSG_RECEIVED_ACTION";
    /**
     * Shares its prefix with the two download-result actions below.
     */
    public static final String ACTION_OSC_SEND = "com.lge.gallery.data.osc.connection.service.send";
    public static final String ACTION_DOWNLOAD_COMPLETED = "com.lge.gallery.data.osc.connection.service.DOWNLOAD_COMPLETED";
    public static final String ACTION_DOWNLOAD_FAILED = "com.lge.gallery.data.osc.connection.service.DOWNLOAD_FAILED";
}
