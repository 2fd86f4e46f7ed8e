/*
 * Resolves caption appearance values for subtitles from the Android accessibility captioning
 * settings in Settings.Secure. getIntValueForCaption returns the font scale as a table index. For
 * other keys it reads the preset setting and branches on it. Custom reads the key's own setting,
 * presets 1–3 read fields of the cached CaptionStyle.PRESETS entry with that index, 4 uses a video
 * default table, and any other value uses preset 0. When a setting or preset lookup throws, values
 * fall back to the general default table. The static block fills both default tables and the
 * preset cache before any lookup.
 */
package com.lge.vrplayer.gadgets.externalsubtitle.util;

import android.content.Context;
import android.provider.Settings;
import android.view.accessibility.CaptioningManager;

import com.lge.vrplayer.util.VLog;

import java.util.HashMap;

public class SubtitleFontUtil {
    private static final String TAG = "SubtitleFontUtil";
    /**
     * Cache of the platform caption presets, indexed by the preset numbers below; filled by
     * presetValue().
     */
    private static CaptioningManager.CaptionStyle[] sCaptionStyle = null;
    /**
     * Values of the preset setting. The preset numbers double as indices into sCaptionStyle, and
     * CUSTOM selects the user's own per-key settings.
     */
    private static final int BLACK_ON_WHITE = 1;
    private static final int WHITE_ON_BLACK = 0;
    private static final int YELLOW_ON_BLACK = 2;
    private static final int YELLOW_ON_BLUE = 3;
    private static final int UNSPECIFIED = 4;
    private static final int CUSTOM = -1;

    /**
     * Settings.Secure keys. They also serve as the keys of both default tables and select the
     * field in presetValue.
     */
    public static final String PRESET = "accessibility_captioning_preset";
    public static final String FONT_SCALE = "accessibility_captioning_font_scale";
    public static final String FOREGROUND_COLOR = "accessibility_captioning_foreground_color";
    public static final String BACKGROUND_COLOR = "accessibility_captioning_background_color";
    public static final String WINDOW_COLOR = "accessibility_captioning_window_color";
    public static final String EDGE_COLOR = "accessibility_captioning_edge_color";
    public static final String EDGE_TYPE = "accessibility_captioning_edge_type";
    public static final String FONT_TYPEFACE = "accessibility_captioning_typeface";
    
    private final static int DEFAULT_ZERO = 0;
    private final static int DEFAULT_TWO = 2;
    /**
     * Fallbacks used when a custom, font scale or preset lookup fails. Its colors are ARGB ints:
     * opaque white text, opaque black background and a transparent window.
     */
    private static HashMap<String, Integer> sCaptionInitValueHashMap = new HashMap<String,Integer>();
    /**
     * Values for the UNSPECIFIED preset. They match the general table except for a transparent
     * background (0) and edge type 2.
     */
    private static HashMap<String, Integer> sCaptionInitValueHashMapForVideo = new HashMap<String,Integer>();

    static {
        initCaptionValueHashMap();
        initCaptionValueForVideoApp();
        presetValue();
    }

    private static void initCaptionValueHashMap(){
        //caption default init value
        sCaptionInitValueHashMap.put(SubtitleFontUtil.FONT_SCALE, DEFAULT_TWO);
        sCaptionInitValueHashMap.put(SubtitleFontUtil.FOREGROUND_COLOR, 0xFFFFFFFF);
        sCaptionInitValueHashMap.put(SubtitleFontUtil.BACKGROUND_COLOR, 0xFF000000);
        sCaptionInitValueHashMap.put(SubtitleFontUtil.WINDOW_COLOR, 0x00000000);
        sCaptionInitValueHashMap.put(SubtitleFontUtil.EDGE_TYPE, 0);
        sCaptionInitValueHashMap.put(SubtitleFontUtil.EDGE_COLOR, 0xFF000000);
    }

    private static void initCaptionValueForVideoApp(){
        //caption init value for video app
        sCaptionInitValueHashMapForVideo.put(SubtitleFontUtil.FONT_SCALE, DEFAULT_TWO);
        sCaptionInitValueHashMapForVideo.put(SubtitleFontUtil.FOREGROUND_COLOR, 0xFFFFFFFF);
        sCaptionInitValueHashMapForVideo.put(SubtitleFontUtil.BACKGROUND_COLOR, DEFAULT_ZERO);
        sCaptionInitValueHashMapForVideo.put(SubtitleFontUtil.WINDOW_COLOR, 0x00000000);
        sCaptionInitValueHashMapForVideo.put(SubtitleFontUtil.EDGE_TYPE, 2);
        sCaptionInitValueHashMapForVideo.put(SubtitleFontUtil.EDGE_COLOR, 0xFF000000);
    }

    public static void presetValue(){
        sCaptionStyle = CaptioningManager.CaptionStyle.PRESETS;
    }

    /**
     * Picks the preset field matching the key. Window color is always 0, and keys not listed here,
     * such as FONT_SCALE or FONT_TYPEFACE, give 0.
     */
    private static int presetValue(String settingDBStr, CaptioningManager.CaptionStyle cs){
        int iReturnValue=0;
        if(settingDBStr.equals(SubtitleFontUtil.FOREGROUND_COLOR)){
            iReturnValue = cs.foregroundColor;
        }else if(settingDBStr.equals(SubtitleFontUtil.BACKGROUND_COLOR)){
            iReturnValue = cs.backgroundColor;
        }else if(settingDBStr.equals(SubtitleFontUtil.WINDOW_COLOR)){
            iReturnValue = DEFAULT_ZERO;
        }else if(settingDBStr.equals(SubtitleFontUtil.EDGE_TYPE)){
            iReturnValue = cs.edgeType;
        }else if(settingDBStr.equals(SubtitleFontUtil.EDGE_COLOR)){
            iReturnValue = cs.edgeColor;
        }
        return iReturnValue;
    }

    // index of the system font scale in the table below, 0 if not listed
    private static int convertFontToIndex(float fSystemFont){
        int iReturnValue = DEFAULT_ZERO;
        // Float.compare needs an exact match, e.g. 1.5 gives index 3 while 1.25 falls back to 0.
        float []mSystemFontIndex = {0.0f, 0.5f, 1.0f, 1.5f, 2.0f};
        for(int i=0; i<mSystemFontIndex.length; i++){
            if(Float.compare(mSystemFontIndex[i], fSystemFont)==0){
                iReturnValue=i;
                break;
            }
        }
        return iReturnValue;
    }

    /**
     * Returns 0 for a null key. Font scale is resolved first and never depends on the preset;
     * every other key goes through the preset switch.
     */
    public static int getIntValueForCaption(Context mContext, String settingsDBStr){
        int iReturValue = 0;
        if(settingsDBStr != null){
            VLog.d(TAG, "settingsDBStr  : " + settingsDBStr);
            if(settingsDBStr.equals(SubtitleFontUtil.FONT_SCALE)){
                iReturValue = getFontScaleValue(mContext, settingsDBStr);
                VLog.d(TAG, "iReturValue  : " + iReturValue);
                return iReturValue;
            }
            int iPresetNum = getPresetNum(mContext);
            VLog.d(TAG, "iPresetNum  : " + iPresetNum);
            switch(iPresetNum){
                case CUSTOM: // custom
                    iReturValue = getCustomValue(mContext, settingsDBStr);
                    break;

                case BLACK_ON_WHITE: //black on white
                    iReturValue = getPresetValue(settingsDBStr, BLACK_ON_WHITE);
                    break;

                case YELLOW_ON_BLACK: //yellow on black
                    iReturValue = getPresetValue(settingsDBStr, YELLOW_ON_BLACK);
                    break;

                case YELLOW_ON_BLUE: //yellow on blue
                    iReturValue = getPresetValue(settingsDBStr, YELLOW_ON_BLUE);
                    break;

                case UNSPECIFIED: //unspecified
                    iReturValue = getVideoValue(mContext, settingsDBStr);
                    break;

                // Unknown preset numbers fall through to white on black, as does the 0 returned
                // when the preset setting cannot be read.
                default:
                case WHITE_ON_BLACK: //white on black (default)
                    iReturValue = getPresetValue(settingsDBStr, WHITE_ON_BLACK);
                break;
            }
        }
        VLog.d(TAG, "iReturValue  : " + iReturValue);
        VLog.d(TAG, "iReturValue  : " + Integer.toHexString(iReturValue));
        return iReturValue;
    }

    /**
     * Settings.Secure.getInt without a default throws when the setting is absent; the exception is
     * caught and 0, white on black, is returned.
     */
    private static int getPresetNum(Context mContext){
        int iPresetNum=0;
        try{
            iPresetNum = Settings.Secure.getInt(mContext.getContentResolver(), SubtitleFontUtil.PRESET);
        }catch(Exception e){
            VLog.e(TAG, e.toString());
        }
        return iPresetNum;
    }

    /**
     * On failure the font scale falls back to 2, which as a table index stands for 1.0.
     */
    private static int getFontScaleValue(Context mContext, String settingsDBStr) {
        int iReturValue;
        try{
            iReturValue =  convertFontToIndex(Settings.Secure.getFloat(mContext.getContentResolver(), settingsDBStr));
        }catch (Exception e){
            VLog.e(TAG, e.toString());
            iReturValue = sCaptionInitValueHashMap.get(settingsDBStr);
        }
        return iReturValue;
    }

    private static int getCustomValue(Context mContext, String settingsDBStr) {
        int iCustomValue = 0;
        try{
            iCustomValue = Settings.Secure.getInt(mContext.getContentResolver(), settingsDBStr);
        }catch(Exception e){
            VLog.e(TAG, e.toString());
            iCustomValue = sCaptionInitValueHashMap.get(settingsDBStr);
        }
        return iCustomValue;
    }

    /**
     * For UNSPECIFIED, only the font scale is read from settings, and as a raw int rather than a
     * table index; all other keys come straight from the video table.
     */
    private static int getVideoValue(Context mContext, String settingsDBStr) {
        int iCustomValue = 0;
        if(SubtitleFontUtil.FONT_SCALE.equals(settingsDBStr)){
            try{
                iCustomValue = Settings.Secure.getInt(mContext.getContentResolver(), settingsDBStr);
            }catch(Exception e){
                VLog.e(TAG, e.toString());
                iCustomValue = sCaptionInitValueHashMapForVideo.get(settingsDBStr);
            }
        }else{
            iCustomValue = sCaptionInitValueHashMapForVideo.get(settingsDBStr);
        }
        return iCustomValue;
    }


    /**
     * Any failure reading the cached preset, including an index past the end of the array, falls
     * back to the general default table.
     */
    private static int getPresetValue(String settingsDBStr, int presetNum) {
        int iPresetValue;
        if(sCaptionStyle != null){
            try{
                iPresetValue = presetValue(settingsDBStr, sCaptionStyle[presetNum]);
            }catch(Exception e ){
                VLog.e(TAG, e.toString());
                iPresetValue = sCaptionInitValueHashMap.get(settingsDBStr);
            }
        }else{
            iPresetValue = sCaptionInitValueHashMap.get(settingsDBStr);
        }
        return iPresetValue;
    }

    /**
     * Only the custom preset has per-key string settings. Every other preset, a null key or a read
     * failure returns null.
     */
    public static String getStrValueForCaption(Context mContext, String settingsDBStr){
        String sReturValue = null;
        if(settingsDBStr != null){
            VLog.d(TAG, "settingsDBbStr  : " + settingsDBStr);
            int iPresetNum = getPresetNum(mContext);

            if(iPresetNum==CUSTOM){
                try {
                    sReturValue = Settings.Secure.getString(mContext.getContentResolver(), settingsDBStr);
                } catch(Exception e){
                    VLog.e(TAG, e.toString());
                    sReturValue = null;
                }
            }
            VLog.d(TAG, "sReturValue  : " + sReturValue);
        }
        return sReturValue;
    }
}
