/*
 * Maps media info and error codes to string resources for user messages and flags which codes
 * still allow playback. A static table is filled once when the class loads. Codes not in the table
 * get a general cannot-play message.
 */
package com.lge.vrplayer.util;

import com.lge.vrplayer.R;

import java.util.HashMap;

public class InfoMessage {
    // Media info codes
    public final static int MEDIA_IMPLEMENT_ERROR_NOT_EXIST_AUDIO = 9110;
    public final static int MEDIA_IMPLEMENT_ERROR_NOT_EXIST_VIDEO = 9120;
    public final static int MEDIA_IMPLEMENT_ERROR_NOT_SUPPORT_BITRATE = 9130;
    public final static int MEDIA_IMPLEMENT_ERROR_NOT_SUPPORT_AUDIO = 9200;
    public final static int MEDIA_IMPLEMENT_ERROR_NOT_SUPPORT_VIDEO = 9210;

    public final static int MEDIA_IMPLEMENT_ERROR_DRM_NOT_AUTHORIZED = 9400;

    public final static int ERR_FAILURE = -1;
    public final static int ERR_CORRUPT = -10;
    public final static int ERR_NOT_SUPPORTED = -4;
    public final static int ERR_RESOURCE_CONFIGURATION = -16;

    /**
     * The four negative error codes all share one general unsupported message, and both video
     * codes 9210 and 9120 share the video-type message.
     */
    private static HashMap<Integer, Integer> sInfoMap = new HashMap<Integer, Integer>();
    static {
        sInfoMap.put(MEDIA_IMPLEMENT_ERROR_NOT_SUPPORT_AUDIO, R.string.STR_lgeVideoplayer_POPUPAUDIONOTSUPPORT_NORMAL);
        sInfoMap.put(MEDIA_IMPLEMENT_ERROR_NOT_EXIST_AUDIO, R.string.STR_lgeVideoplayer_POPUPAUDIONOTEXISTED_NORMAL);
        sInfoMap.put(MEDIA_IMPLEMENT_ERROR_NOT_SUPPORT_VIDEO, R.string.video_type_not_supported);
        sInfoMap.put(MEDIA_IMPLEMENT_ERROR_NOT_EXIST_VIDEO, R.string.video_type_not_supported);
        sInfoMap.put(MEDIA_IMPLEMENT_ERROR_NOT_SUPPORT_BITRATE, R.string.STR_lgeVideoplayer_POPUPVIDEOBITRATENA_NORMAL);
        sInfoMap.put(MEDIA_IMPLEMENT_ERROR_DRM_NOT_AUTHORIZED, R.string.STR_lgeVideoplayer_POPUPNOTWORKPROPERLY_NORMAL);
        sInfoMap.put(ERR_RESOURCE_CONFIGURATION, R.string.STR_lgeVideoplayer_ERRORPOPUPUNSUPPORT_NORMAL);
        sInfoMap.put(ERR_NOT_SUPPORTED, R.string.STR_lgeVideoplayer_ERRORPOPUPUNSUPPORT_NORMAL);
        sInfoMap.put(ERR_FAILURE, R.string.STR_lgeVideoplayer_ERRORPOPUPUNSUPPORT_NORMAL);
        sInfoMap.put(ERR_CORRUPT, R.string.STR_lgeVideoplayer_ERRORPOPUPUNSUPPORT_NORMAL);
    }

    /**
     * containsKey is checked first so that an unknown code, for example 9300, returns the
     * cannot_play_popup fallback and never unboxes a null.
     */
    public static int getInfoMessage(int code) {
        if (sInfoMap.containsKey(code)) {
            return sInfoMap.get(code);
        }
        return R.string.cannot_play_popup;
    }

    /**
     * Returns true only for 9200 and 9110, the two audio codes; every other code, including the
     * video codes, gives false.
     */
    public static boolean isPlayableInfoCase(int where) {
        return (MEDIA_IMPLEMENT_ERROR_NOT_SUPPORT_AUDIO == where
                || MEDIA_IMPLEMENT_ERROR_NOT_EXIST_AUDIO == where);
    }

}
