/*
 * Reports use of player features by sending a broadcast whose extras name this package, the app
 * name and a feature name. The three send methods build the same intent and differ only in the
 * optional extra: none, an integer or a text. The broadcast is sent before the debug log line. The
 * intent names no target package, so delivery goes to whatever receivers register for the action.
 */
package com.lge.vrplayer.util;

import android.content.Context;
import android.content.Intent;

public class MltLogger {
    static final String TAG = "MltUtil";

    /**
     * The action and the extra keys are plain strings carried in the intent; a receiver only finds
     * the values if it uses these same strings.
     */
    static final String ACTION_APPEND_USER_LOG = "com.lge.mlt.service.intent.action.APPEND_USER_LOG";
    static final String EXTRA_PKG_NAME         = "pkg_name";
    static final String EXTRA_APP_NAME         = "app_name";
    static final String EXTRA_FEATURE_NAME     = "feature_name";
    static final String EXTRA_EXTEND_INTEGER   = "extend_integer";
    static final String EXTRA_EXTEND_TEXT      = "extend_text";

    static final String PACKAGE_NAME = "com.lge.vrplayer";
    /**
     * APP_NAME is sent as its own extra and is also the prefix of most feature names below.
     */
    static final String APP_NAME = "360_Video";

    public static final int DIRECTION_FORWARD = 1;
    public static final int DIRECTION_BACKWARD = 0;

    /**
     * Prefixed feature names take the form APP_NAME + "_" + suffix; for example, FEATURE_SEEK is
     * "360_Video_Seek".
     */
    public static final String FEATURE_DUALVIEW = APP_NAME + "_" + "Dualview";                    // 듀얼뷰
    public static final String FEATURE_ROTATION = APP_NAME + "_" + "Rotation";             // 회전
    public static final String FEATURE_SHARE    = APP_NAME + "_" + "Share";                // Share
    public static final String FEATURE_PLAY_SPEED    = APP_NAME + "_" + "PlaySpeed";                // speed
    public static final String FEATURE_AUTO_BRIGHTNESS    = APP_NAME + "_" + "AutoBrightNess";   // 자동 밝기
    public static final String FEATURE_BRIGHTNESS    = APP_NAME + "_" + "Brightness";            // 밝기
    public static final String FEATURE_AFTER_PLAY    = APP_NAME + "_" + "AfterPlay";
    public static final String FEATURE_SEEK        = APP_NAME + "_" + "Seek";
    public static final String FEATURE_REWIND    = APP_NAME + "_" + "Rew";                        // 뒤로 감기
    public static final String FEATURE_FAST_FORWARD    = APP_NAME + "_" + "FF";                    // 빨리 감기
    public static final String FEATURE_VOLUME        = APP_NAME + "_" + "Volume";                    // 볼륨
    public static final String FEATURE_GESTURE_ZOOM         = APP_NAME + "_" + "Gesture_Zoom";                     // Zoom
    public static final String FEATURE_GESTURE_FLICK         = APP_NAME + "_" + "Gesture_Flick";                     // Flick
    public static final String FEATURE_SUBTITLE            = APP_NAME + "_" + "Subtitle";                 // 자막 추가
    public static final String FEATURE_SEARCH_SUBTITLE  = APP_NAME + "_" + "Search_Subtitle";           // 자막 검색
    public static final String FEATURE_SYNC                    = APP_NAME + "_" + "Sync";                      // 싱크 조정
    public static final String FEATURE_SUBTITLE_SETTING    = APP_NAME + "_" + "SubtitleSetting";           // 자막 설정
    /**
     * Spelled with a literal prefix instead of APP_NAME. It yields the same "360_Video_" start,
     * but it would have to be edited by hand if APP_NAME changed.
     */
    public static final String FEATURE_LANGUAGE_SETTING = "360_Video_" + "Language";           // 언어 설정

    /**
     * These names carry no app prefix, unlike the ones above.
     */
    public static final String FEATURE_ALL         = "All";                           // 모든 메뉴
    public static final String FEATURE_LAGUAGE     = "Laguage";             // 언어

    public static final String FEATURE_RETURN_LIST = "ReturnList";                 // 목록으로
    public static final String FEATURE_NEXT_VIDEO       = "NextVideo";                               // 다음 비디오

    public static final String FEATURE_REPLAY     = "Replay";                        // 다시재생
    public static final String FEATURE_DOWN        = "Down";                                       // 아래
    public static final String FEATURE_UP        = "Up";                                   // 위

    public static final String FEATURE_OFF        = "Off";                               // 끄기

    /**
     * Sends only the three fixed extras. sendBroadcast returns at once and reports nothing about
     * delivery.
     */
    public static void sendFeatureLog(Context context, String featureName){
        Intent intent = new Intent(ACTION_APPEND_USER_LOG);
        intent.putExtra(EXTRA_PKG_NAME, PACKAGE_NAME);
        intent.putExtra(EXTRA_APP_NAME, APP_NAME);
        intent.putExtra(EXTRA_FEATURE_NAME, featureName);

        context.sendBroadcast(intent);
        Logger.debug(TAG, "feature name : " + featureName);
    }

    /**
     * Same intent, plus ext stored as an int extra under the integer key; the log line shows the
     * value as well.
     */
    public static void sendFeatureLogWithInt(Context context, String featureName, int ext){
        Intent intent = new Intent(ACTION_APPEND_USER_LOG);
        intent.putExtra(EXTRA_PKG_NAME, PACKAGE_NAME);
        intent.putExtra(EXTRA_APP_NAME, APP_NAME);
        intent.putExtra(EXTRA_FEATURE_NAME, featureName);
        intent.putExtra(EXTRA_EXTEND_INTEGER, ext);

        context.sendBroadcast(intent);
        Logger.debug(TAG, "feature name : " + featureName + " , ext: "+ext);
    }

    /**
     * Same intent, plus ext as a text extra. A null ext is still put into the intent and is logged
     * as "null".
     */
    public static void sendFeatureLogWithText(Context context, String featureName, String ext){
        Intent intent = new Intent(ACTION_APPEND_USER_LOG);
        intent.putExtra(EXTRA_PKG_NAME, PACKAGE_NAME);
        intent.putExtra(EXTRA_APP_NAME, APP_NAME);
        intent.putExtra(EXTRA_FEATURE_NAME, featureName);
        intent.putExtra(EXTRA_EXTEND_TEXT, ext);

        context.sendBroadcast(intent);
        Logger.debug(TAG, "feature name : " + featureName + " , ext: "+ext);
    }
}
