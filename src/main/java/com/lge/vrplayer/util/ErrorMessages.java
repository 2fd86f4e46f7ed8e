/*
 * Maps player error codes to string resource ids for error popups and tells audio errors apart.
 * The table is filled once at class load and only read afterwards. Several codes share one
 * message: the four negative codes all map to the generic unsupported message, and 9210 and 9120
 * both map to the video-type message.
 */
package com.lge.vrplayer.util;

import com.lge.vrplayer.StringRes;

import java.util.HashMap;

public class ErrorMessages {
    public static final int ERROR_UNKNOWN = -1;
    public static final int ERROR_UNSUPPORTED_MEDIA = -4;
    public static final int ERROR_UNSUPPORTED_CONTENT = -10;
    public static final int ERROR_UNSUPPORTED_FILE = -16;

    public static final int ERROR_AUDIO_UNSUPPORTED = 9200;
    public static final int ERROR_AUDIO_MISSING = 9110;
    public static final int ERROR_VIDEO_TYPE_UNSUPPORTED = 9210;
    public static final int ERROR_VIDEO_CODEC_UNSUPPORTED = 9120;
    public static final int ERROR_VIDEO_BITRATE_NA = 9130;
    public static final int ERROR_NOT_WORKING = 9400;

    /**
     * Keys are error codes and values are string resource ids, both boxed Integers.
     */
    private static HashMap<Integer, Integer> MESSAGE_MAP;

    static {
        MESSAGE_MAP = new HashMap<Integer, Integer>();
        MESSAGE_MAP.put(ERROR_AUDIO_UNSUPPORTED, StringRes.STR_lgeVideoplayer_POPUPAUDIONOTSUPPORT_NORMAL); //error code 9200
        MESSAGE_MAP.put(ERROR_AUDIO_MISSING, StringRes.STR_lgeVideoplayer_POPUPAUDIONOTEXISTED_NORMAL); //error code 9110
        MESSAGE_MAP.put(ERROR_VIDEO_TYPE_UNSUPPORTED, StringRes.video_type_not_supported); //error code 9210
        MESSAGE_MAP.put(ERROR_VIDEO_CODEC_UNSUPPORTED, StringRes.video_type_not_supported); //error code 9120
        MESSAGE_MAP.put(ERROR_VIDEO_BITRATE_NA, StringRes.STR_lgeVideoplayer_POPUPVIDEOBITRATENA_NORMAL); //error code 9130
        MESSAGE_MAP.put(ERROR_NOT_WORKING, StringRes.STR_lgeVideoplayer_POPUPNOTWORKPROPERLY_NORMAL); //error code 9400
        MESSAGE_MAP.put(ERROR_UNSUPPORTED_FILE, StringRes.STR_lgeVideoplayer_ERRORPOPUPUNSUPPORT_NORMAL); //error code -16
        MESSAGE_MAP.put(ERROR_UNSUPPORTED_MEDIA, StringRes.STR_lgeVideoplayer_ERRORPOPUPUNSUPPORT_NORMAL); //error code -4
        MESSAGE_MAP.put(ERROR_UNKNOWN, StringRes.STR_lgeVideoplayer_ERRORPOPUPUNSUPPORT_NORMAL); //error code -1
        MESSAGE_MAP.put(ERROR_UNSUPPORTED_CONTENT, StringRes.STR_lgeVideoplayer_ERRORPOPUPUNSUPPORT_NORMAL); //error code -10
    }

    /**
     * Codes outside the table fall back to cannot_play_popup: 9120 gives video_type_not_supported,
     * while 12345 gives cannot_play_popup. containsKey is checked first, so get never hands a null
     * to the int unboxing.
     */
    public static int getMessageResId(int errorCode) {
        int resId = StringRes.cannot_play_popup;
        if (MESSAGE_MAP.containsKey(errorCode)) {
            resId = MESSAGE_MAP.get(errorCode);
        }
        return resId;
    }

    /**
     * True only for 9200 and 9110; every other code is false, including codes that have a message
     * above.
     */
    public static boolean isAudioError(int error){
        if(ERROR_AUDIO_UNSUPPORTED == error || ERROR_AUDIO_MISSING == error){
            return true;
        }else{
            return false;
        }
    }
}
