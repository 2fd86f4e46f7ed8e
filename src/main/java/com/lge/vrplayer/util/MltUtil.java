/*
 * Sends usage-logging broadcasts that record which player feature was used. Each of the three
 * sendIntent overloads builds an intent with the same action, package name and app name, adds the
 * feature name, and can attach one integer or one text extension value before broadcasting through
 * the given context. The public constants supply the feature names and extension values that
 * callers pass in.
 */
package com.lge.vrplayer.util;

import android.content.Context;
import android.content.Intent;

public class MltUtil {

    static final String TAG = "MltUtil";
    /**
     * The receiver is chosen only by this action string, since the intent names no component or
     * package.
     */
    static final String MLT_ACTION = "com.lge.mlt.service.intent.action.APPEND_USER_LOG";
    static final String EXTRA_PACKAGE_NAME = "pkg_name";
    static final String EXTRA_APP_NAME = "app_name";
    static final String EXTRA_FEATURE_NAME = "feature_name";
    static final String EXTRA_EXTEND_INTEGER_NAME = "extend_integer";
    static final String EXTRA_EXTEND_TEXT_NAME = "extend_text";

    /**
     * Fixed identity values written into every intent, whatever the caller passes.
     */
    static final String VALUE_PACKAGE_NAME = "com.lge.vrplayer";
    static final String VALUE_APP_NAME = "360_Video";

    /**
     * Extension values for the overloads: the int pair fits the integer variant, and the strings
     * fit the text variant.
     */
    public static final int MLT_EXTEND_INT_ZERO = 0;
    public static final int MLT_EXTEND_INT_ONE = 1;
    public static final String MLT_EXTEND_TEXT_OFF = "Off";
    public static final String MLT_EXTEND_TEXT_DOWN = "Down";
    public static final String MLT_EXTEND_TEXT_UP = "Up";
    public static final String MLT_EXTEND_TEXT_RETURNLIST = "ReturnList";
    public static final String MLT_EXTEND_TEXT_NEXTVIDEO = "NextVideo";
    public static final String MLT_EXTEND_TEXT_REPLAY = "Replay";
    public static final String MLT_EXTEND_TEXT_ALL = "All";
    public static final String MLT_EXTEND_TEXT_LANGUAGE = "Laguage";


    /**
     * Feature names go in the feature_name extra; each overload passes its argument through
     * unchanged, so any string is accepted.
     */
    public static final String MLT_FEATURE_ROTATION = "360_Video_Rotation";
    public static final String MLT_FEATURE_FF = "360_Video_FF";
    public static final String MLT_FEATURE_REW = "360_Video_Rew";
    public static final String MLT_FEATURE_SEEK = "360_Video_Seek";
    public static final String MLT_FEATURE_SHARE = "360_Video_Share";
    public static final String MLT_FEATURE_DUALVIEW = "360_Video_Dualview";
    public static final String MLT_FEATURE_SUBTITLEENABLE = "360_Video_Subtitle";
    public static final String MLT_FEATURE_SUBTITLESETTINGS = "360_Video_SubtitleSetting";
    public static final String MLT_FEATURE_SUBTITLESEARCH = "360_Video_Search_Subtitle";
    public static final String MLT_FEATURE_SUBTITLELANGUAGE = "360_Video_Language";
    public static final String MLT_FEATURE_SUBTITLESYNC = "360_Video_Sync";
    public static final String MLT_FEATURE_SPEED = "360_Video_PlaySpeed";
    public static final String MLT_FEATURE_AFV = "360_Video_AfterPlay";
    public static final String MLT_FEATURE_VOLUME = "360_Video_Volume";
    public static final String MLT_FEATURE_BRIGHTNESS = "360_Video_Brightness";
    public static final String MLT_FEATURE_AUTOBRIGHTNESS = "360_Video_AutoBrightNess";
    public static final String MLT_FEATURE_GESTURE_ZOOM = "360_Video_Gesture_Zoom";
    public static final String MLT_FEATURE_GESTURE_FLICK = "360_Video_Gesture_Flick";

    /**
     * Plain form: only package, app and feature extras. With no registered receiver, the broadcast
     * is simply not delivered.
     */
    public static void sendIntent(Context context, String feature_name) {
        Intent intent = new Intent(MLT_ACTION);
        intent.putExtra(EXTRA_PACKAGE_NAME, VALUE_PACKAGE_NAME);
        intent.putExtra(EXTRA_APP_NAME, VALUE_APP_NAME);
        intent.putExtra(EXTRA_FEATURE_NAME, feature_name);
        context.sendBroadcast(intent);
        VLog.d(TAG, "feature name : " + feature_name);
    }

    /**
     * Adds extend_integer, for example MLT_FEATURE_DUALVIEW with MLT_EXTEND_INT_ONE.
     */
    public static void sendIntent(Context context, String feature_name, int extendInteger) {
        Intent intent = new Intent(MLT_ACTION);
        intent.putExtra(EXTRA_PACKAGE_NAME, VALUE_PACKAGE_NAME);
        intent.putExtra(EXTRA_APP_NAME, VALUE_APP_NAME);
        intent.putExtra(EXTRA_FEATURE_NAME, feature_name);
        intent.putExtra(EXTRA_EXTEND_INTEGER_NAME, extendInteger);
        context.sendBroadcast(intent);
        VLog.d(TAG, "feature name : " + feature_name + " , ext: " + extendInteger);
    }

    /**
     * Adds extend_text instead, for example MLT_FEATURE_AFV with MLT_EXTEND_TEXT_REPLAY.
     */
    public static void sendIntent(Context context, String feature_name, String extendText) {
        Intent intent = new Intent(MLT_ACTION);
        intent.putExtra(EXTRA_PACKAGE_NAME, VALUE_PACKAGE_NAME);
        intent.putExtra(EXTRA_APP_NAME, VALUE_APP_NAME);
        intent.putExtra(EXTRA_FEATURE_NAME, feature_name);
        intent.putExtra(EXTRA_EXTEND_TEXT_NAME, extendText);
        context.sendBroadcast(intent);
        VLog.d(TAG, "feature name : " + feature_name + " , ext: " + extendText);
    }

}
