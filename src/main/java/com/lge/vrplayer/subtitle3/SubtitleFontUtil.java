/*
 * Resolves subtitle caption styling values (font scale index, colors, edge type) from the system
 * accessibility captioning settings, each keyed by a Settings.Secure name. A static initializer
 * fills the fallback tables and stores the platform caption presets when the class loads.
 * getCaptionSetting reads the selected preset number and routes each key to one of four sources.
 * Custom style (-1) reads the raw secure setting, preset 4 uses a fixed table, presets 0 to 3 read
 * the platform preset style, and any other number uses preset 0. Font scale skips this routing: it
 * is read from its own setting and converted to an index.
 */
package com.lge.vrplayer.subtitle3;

import android.content.Context;
import android.provider.Settings;
import android.view.accessibility.CaptioningManager;

import com.lge.vrplayer.util.Logger;

import java.util.HashMap;

public class SubtitleFontUtil {
    private static final String TAG = "SubtitleFontUtil";

    public static final String CAPTION_TYPEFACE_KEY = "accessibility_captioning_typeface";
    public static final String CAPTION_PRESET_KEY = "accessibility_captioning_preset";
    public static final String CAPTION_FONT_SCALE_KEY = "accessibility_captioning_font_scale";
    public static final String CAPTION_FOREGROUND_COLOR_KEY = "accessibility_captioning_foreground_color";
    public static final String CAPTION_BACKGROUND_COLOR_KEY = "accessibility_captioning_background_color";
    public static final String CAPTION_WINDOW_COLOR_KEY = "accessibility_captioning_window_color";
    public static final String CAPTION_EDGE_TYPE_KEY = "accessibility_captioning_edge_type";
    public static final String CAPTION_EDGE_COLOR_KEY = "accessibility_captioning_edge_color";

    private static final int PRESET_ZERO = 0x00;
    private static final int PRESET_ONE = 0x01;
    private static final int PRESET_TWO = 0x02;
    private static final int PRESET_THREE = 0x03;
    private static final int PRESET_FOUR = 0x04;
    // custom settings, no preset selected
    private static final int PRESET_NONE = -1;

    /**
     * Holds the platform preset styles, indexed by preset number; it stays null until loadPresets
     * runs from the static initializer.
     */
    private static CaptioningManager.CaptionStyle PRESET_STYLES[] = null;

    private static final int SCALE_NORMAL = 0x00;
    private static final int SCALE_LARGE = 0x02;

    private static HashMap<String, Integer> DEFAULT_VALUES = new HashMap<String, Integer>();
    private static HashMap<String, Integer> PRESET_FOUR_VALUES = new HashMap<String, Integer>();
    static {
        // Runs once when the class loads, so the fallback tables and preset styles exist before
        // any public method is called.
        initDefaultValues();
        initPresetFourValues();
        loadPresets();
    }

    /**
     * Maps a stored scale factor to its position in the list by exact float match, e.g. 1.5 gives
     * 3 and 1.0 gives 2; any value not listed, such as 1.25, gives SCALE_NORMAL (0).
     */
    private static int toScaleIndex(float aFloat) {
        // 0, 0.5, 1, 1.5, 2
        float[] values = {0, 0.5f, 1, 1.5f, 2};
        for (int i = 0; i < values.length; i++) {
            if (Float.compare(values[i], aFloat) == 0) {
                return i;
            }
        }
        return SCALE_NORMAL;
    }

    private static int getPresetNumber(Context context) {
        int iPresetNum = 0;
        try {
            // getInt without a default throws when the setting is absent; the exception is logged
            // and 0 is returned, which getCaptionSetting treats as preset 0.
            iPresetNum = Settings.Secure.getInt(context.getContentResolver(), CAPTION_PRESET_KEY);
        } catch(Exception e) {
            Logger.error(TAG, e.toString());
        }
        return iPresetNum;
    }

    /**
     * Returns 0 when the key is null. Otherwise the result is a packed color or an edge type, or
     * for font scale a list index from toScaleIndex.
     */
    public static int getCaptionSetting(Context context, String settingsDBStr) {
        int iReturValue = 0;

        if (settingsDBStr != null) {
            Logger.debug(TAG, "settingsDBStr  : " + settingsDBStr);

            // font-size setting will not follow accessibility_captioning_preset.
            if (settingsDBStr.equals(CAPTION_FONT_SCALE_KEY)) {
                iReturValue = getCaptionScale(context, settingsDBStr);
                Logger.debug(TAG, "iReturValue  : " + iReturValue);
                return iReturValue;
            }

            int iPresetNum = getPresetNumber(context);
            Logger.debug(TAG, "iPresetNum  : " + iPresetNum);
            // Preset numbers outside -1 to 4 fall to the default branch and use preset 0, e.g. 7
            // reads PRESET_STYLES[0].
            switch (iPresetNum) {
                case PRESET_NONE:
                    iReturValue = getCaptionSettingInt(context, settingsDBStr);
                    break;
                case PRESET_FOUR:
                    iReturValue = getPresetFourSetting(context, settingsDBStr);
                    break;
                case PRESET_ONE:
                case PRESET_TWO:
                case PRESET_THREE:
                    iReturValue = getCaptionSettingFromPreset(settingsDBStr, iPresetNum);
                    break;
                case PRESET_ZERO:
                default:
                    iReturValue = getCaptionSettingFromPreset(settingsDBStr, PRESET_ZERO);
                    break;
            }
        }
        Logger.debug(TAG, "iReturValue  : " + iReturValue);
        Logger.debug(TAG, "iReturValue  : " + Integer.toHexString(iReturValue));
        return iReturValue;
    }

    /**
     * Reads the field for this key from the platform preset. If the style array is null, or the
     * read throws (for example when the index is past the array's end), the DEFAULT_VALUES entry
     * for the key is used instead.
     */
    private static int getCaptionSettingFromPreset(String settingsDBStr, int iPresetNum) {
        int iReturValue = 0;
        if (PRESET_STYLES != null) {
            try {
                iReturValue = readStyleField(settingsDBStr, PRESET_STYLES[iPresetNum]);
            } catch (Exception e) {
                Logger.error(TAG, e.toString());
                iReturValue = DEFAULT_VALUES.get(settingsDBStr);
            }
        } else {
            iReturValue = DEFAULT_VALUES.get(settingsDBStr);
        }
        return iReturValue;
    }

    /**
     * Keys not matched here, such as the typeface or font scale key, yield 0.
     */
    private static int readStyleField(String settingsDBStr, CaptioningManager.CaptionStyle captionstyle) {
        int iReturValue = 0;
        if (settingsDBStr.equals(CAPTION_FOREGROUND_COLOR_KEY)) {
            iReturValue = captionstyle.foregroundColor;
        } else if (settingsDBStr.equals(CAPTION_BACKGROUND_COLOR_KEY)) {
            iReturValue = captionstyle.backgroundColor;
        } else if (settingsDBStr.equals(CAPTION_WINDOW_COLOR_KEY)) {
            // window color is not taken from the preset
            iReturValue = 0;
        } else if (settingsDBStr.equals(CAPTION_EDGE_TYPE_KEY)) {
            iReturValue = captionstyle.edgeType;
        } else if (settingsDBStr.equals(CAPTION_EDGE_COLOR_KEY)) {
            iReturValue = captionstyle.edgeColor;
        }
        return iReturValue;
    }

    /**
     * Replaces PRESET_STYLES with the platform's preset array; the class initializer calls it
     * once, and any later call simply reassigns it.
     */
    public static void loadPresets() {
        PRESET_STYLES = CaptioningManager.CaptionStyle.PRESETS;
    }

    /**
     * String settings are read only for custom style (preset -1); under any preset, or when the
     * key is null or the read throws, null is returned.
     */
    public static String getCaptionSettingString(Context context, String settingsDBbStr) {
        String sReturValue = null;
        if (settingsDBbStr != null) {
            Logger.debug(TAG, "settingsDBbStr  : " + settingsDBbStr);

            if (PRESET_NONE == getPresetNumber(context)) {
                try {
                    sReturValue = Settings.Secure.getString(context.getContentResolver(), settingsDBbStr);
                } catch (Exception e) {
                    Logger.error(TAG, e.toString());
                }
            }
            Logger.debug(TAG, "sReturValue  : " + sReturValue);
        }
        return sReturValue;
    }

    private static void initDefaultValues() {
        // The font scale default 2 is a toScaleIndex result, the same index a stored 1.0 produces,
        // not a raw factor.
        DEFAULT_VALUES.put(CAPTION_FONT_SCALE_KEY, 2);
        DEFAULT_VALUES.put(CAPTION_FOREGROUND_COLOR_KEY, 0xffffffff);
        DEFAULT_VALUES.put(CAPTION_BACKGROUND_COLOR_KEY, 0xff000000);
        DEFAULT_VALUES.put(CAPTION_WINDOW_COLOR_KEY, 0);
        DEFAULT_VALUES.put(CAPTION_EDGE_TYPE_KEY, 0);
        DEFAULT_VALUES.put(CAPTION_EDGE_COLOR_KEY, 0xff000000);
    }

    private static int getCaptionScale(Context context, String settingsDBStr) {
        int scale = 0;
        try {
            // getFloat throws when the setting is absent or not a number, and the catch then
            // returns the default index 2.
            float fontScale = Settings.Secure.getFloat(context.getContentResolver(), settingsDBStr);
            scale = toScaleIndex(fontScale);
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
            scale = DEFAULT_VALUES.get(settingsDBStr);
        }
        return scale;
    }

    /* default settings of captioning font for preset 4
     */
    private static void initPresetFourValues() {
        PRESET_FOUR_VALUES.put(CAPTION_FONT_SCALE_KEY, 2);
        PRESET_FOUR_VALUES.put(CAPTION_FOREGROUND_COLOR_KEY, 0xffffffff);
        // Differs from DEFAULT_VALUES only in its fully transparent background color and edge type
        // 2.
        PRESET_FOUR_VALUES.put(CAPTION_BACKGROUND_COLOR_KEY, 0x00000000);
        PRESET_FOUR_VALUES.put(CAPTION_WINDOW_COLOR_KEY, 0);
        PRESET_FOUR_VALUES.put(CAPTION_EDGE_TYPE_KEY, 2);
        PRESET_FOUR_VALUES.put(CAPTION_EDGE_COLOR_KEY, 0xff000000);
    }

    /**
     * Used for custom style: each key is read straight from Settings.Secure, and a missing or
     * unparsable value falls back to DEFAULT_VALUES.
     */
    private static int getCaptionSettingInt(Context context, String settingsDBStr) {
        int scale = 0;
        try {
            scale = Settings.Secure.getInt(context.getContentResolver(), settingsDBStr);
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
            scale = DEFAULT_VALUES.get(settingsDBStr);
        }
        return scale;
    }

    /**
     * Preset 4 takes font scale from the stored setting as an int, falling back to the table, and
     * takes every other key from PRESET_FOUR_VALUES without reading settings.
     */
    private static int getPresetFourSetting(Context context, String settingsDBStr) {
        int scale = 0;
        if (SubtitleFontUtil.CAPTION_FONT_SCALE_KEY.equals(settingsDBStr)) {
            try {
                scale = Settings.Secure.getInt(context.getContentResolver(), settingsDBStr);
            } catch (Exception e) {
                Logger.error(TAG, e.toString());
                scale = PRESET_FOUR_VALUES.get(settingsDBStr);
            }
        } else {
            scale = PRESET_FOUR_VALUES.get(settingsDBStr);
        }
        return scale;
    }
}
