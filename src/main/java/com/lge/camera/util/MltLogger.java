/*
 * Sends usage events as broadcasts with the append-user-log action. Each sender builds a new
 * Intent carrying a fixed package name, a fixed app name and the given feature name;
 * sendUserLogInt and sendUserLogText each add one extra holding a number or text. The intent names
 * no target component, so any receiver registered for the action may get it. The FEATURE_
 * constants are feature names to pass in.
 */
package com.lge.camera.util;

import android.content.Context;
import android.content.Intent;

public class MltLogger {
    /**
     * Plain strings and ints offered to callers as feature names or extra values; the senders add
     * none of them on their own.
     */
    public static final String LANGUAGE = "360_Video_Language";
    public static final String LAGUAGE_KEY = "Laguage";
    public static final String ALL = "All";
    public static final int ONE = 1;
    public static final int ZERO = 0;
    public static final String RETURN_LIST = "ReturnList";
    public static final String NEXT_VIDEO = "NextVideo";

    public static final String REPLAY = "Replay";
    public static final String DOWN = "Down";
    public static final String UP = "Up";
    public static final String OFF = "Off";

    static final String TAG = "MltUtil";
    /**
     * A receiver must filter on this exact action string to see the log events.
     */
    static final String ACTION_APPEND_USER_LOG = "com.lge.mlt.service.intent.action.APPEND_USER_LOG";
    static final String EXTRA_PKG_NAME = "pkg_name";
    static final String EXTRA_APP_NAME = "app_name";
    static final String EXTRA_FEATURE_NAME = "feature_name";
    static final String EXTRA_EXTEND_INTEGER = "extend_integer"; // 정수형으로 값을 전달하기 위해 사용
    static final String EXTRA_EXTEND_TEXT = "extend_text"; // 문자열로 값을 전달하기 위해 사용

    /**
     * Sent as pkg_name in every event, whatever the calling app's own package is.
     */
    static final String PACKAGE_VR_PLAYER = "com.lge.vrplayer";
    static final String APP_NAME_360_VIDEO = "360_Video";

    /**
     * Each feature name is the app name plus a suffix; for example, FEATURE_SEEK is
     * "360_Video_Seek".
     */
    public static final String FEATURE_DUALVIEW = APP_NAME_360_VIDEO + "_Dualview";
    public static final String FEATURE_ROTATION = APP_NAME_360_VIDEO + "_Rotation";
    public static final String FEATURE_SHARE = APP_NAME_360_VIDEO + "_Share";
    public static final String FEATURE_PLAY_SPEED = APP_NAME_360_VIDEO + "_PlaySpeed";
    public static final String FEATURE_AUTO_BRIGHTNESS = APP_NAME_360_VIDEO + "_AutoBrightNess";
    public static final String FEATURE_BRIGHTNESS = APP_NAME_360_VIDEO + "_Brightness";
    public static final String FEATURE_AFTER_PLAY = APP_NAME_360_VIDEO + "_AfterPlay";
    public static final String FEATURE_SEEK = APP_NAME_360_VIDEO + "_Seek";
    public static final String FEATURE_REW = APP_NAME_360_VIDEO + "_Rew";
    public static final String FEATURE_FF = APP_NAME_360_VIDEO + "_FF";
    public static final String FEATURE_VOLUME = APP_NAME_360_VIDEO + "_Volume";
    public static final String FEATURE_GESTURE_ZOOM = APP_NAME_360_VIDEO + "_Gesture_Zoom";
    public static final String FEATURE_GESTURE_FLICK = APP_NAME_360_VIDEO + "_Gesture_Flick";
    public static final String FEATURE_SUBTITLE = APP_NAME_360_VIDEO + "_Subtitle";
    public static final String FEATURE_SEARCH_SUBTITLE = APP_NAME_360_VIDEO + "_Search_Subtitle";
    public static final String FEATURE_SYNC = APP_NAME_360_VIDEO + "_Sync";
    public static final String FEATURE_SUBTITLE_SETTING = APP_NAME_360_VIDEO + "_SubtitleSetting";


    /**
     * con must be non-null. sendBroadcast returns without waiting for receivers.
     */
    public static void sendUserLog(Context con, String featureName) {
        Intent intent = new Intent(ACTION_APPEND_USER_LOG);
        intent.putExtra(EXTRA_PKG_NAME, PACKAGE_VR_PLAYER);
        intent.putExtra(EXTRA_APP_NAME, APP_NAME_360_VIDEO);
        intent.putExtra(EXTRA_FEATURE_NAME, featureName);
        con.sendBroadcast(intent);
    }

    /**
     * count is stored with putExtra(String, int), so a receiver reads it as an int.
     */
    public static void sendUserLogInt(Context con, String featureName,int count) {
        Intent intent = new Intent(ACTION_APPEND_USER_LOG);
        intent.putExtra(EXTRA_PKG_NAME, PACKAGE_VR_PLAYER);
        intent.putExtra(EXTRA_APP_NAME, APP_NAME_360_VIDEO);
        intent.putExtra(EXTRA_FEATURE_NAME, featureName);
        intent.putExtra(EXTRA_EXTEND_INTEGER,count);
        con.sendBroadcast(intent);
    }

    /**
     * The same event as sendUserLog, with featureExtendText added under extend_text.
     */
    public static void sendUserLogText(Context con, String featureName, String featureExtendText) {
        Intent intent = new Intent(ACTION_APPEND_USER_LOG);
        intent.putExtra(EXTRA_PKG_NAME, PACKAGE_VR_PLAYER);
        intent.putExtra(EXTRA_APP_NAME, APP_NAME_360_VIDEO);
        intent.putExtra(EXTRA_FEATURE_NAME, featureName);
        intent.putExtra(EXTRA_EXTEND_TEXT, featureExtendText);
        con.sendBroadcast(intent);
    }
}
