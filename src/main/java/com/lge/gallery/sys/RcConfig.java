/*
 * Groups fixed rendering and feature constants, a tablet check and the SDK level constants under
 * one class, all fixed once their classes are initialized.
 */
package com.lge.gallery.sys;

import android.content.res.Configuration;
import android.content.res.Resources;

public final class RcConfig {
    public static final String TAG = "RcConfig";
    
    public static final class Constant {
        public static final boolean PREVENT_LOADING_ANIMATION = true;
        public static final boolean RELOAD_BITMAP_FOR_ILLEGAL_EXTENSION = true;
        public static final boolean SUPPORT_RGB565_ONLY = false;
        public static final boolean OPTIMIZE_DOUBLE_TAP_ZOOM_LEVEL = true;
        public static final int PHOTOVIEW_SYSTEM_COLOR = 0;
    }

    private static final int SMALLEST_WIDTH_TABLET = 600;
    /**
     * The system configuration is read when the class loads, and IS_TABLET is computed once from
     * it, so later configuration changes are not reflected.
     */
    private static final Configuration CONFIGURATION = Resources.getSystem().getConfiguration();
    
    public static final class Feature {
        /**
         * A tablet means a smallest screen width of at least 600dp; for example, 411dp gives false
         * and 800dp gives true.
         */
        public static final boolean IS_TABLET = CONFIGURATION.smallestScreenWidthDp >= SMALLEST_WIDTH_TABLET;
        public static final boolean TALKBACK_SERVICE = true;
        public static final boolean PREVENT_BLINKING_PHOTOPAGE = true;
        public static final boolean ENABLE_STATUS_BAR = true;
        public static final boolean FEATURE_KEYPAD = true;
        public static final boolean ALUBM_LAYOUT = true;
        public static final boolean PLAY_ANIMATED_GIF = true;
        public static final boolean SMOOTH_TILE_DRAWING = true;
        public static final boolean USE_OVERSCALE_ANIMATION = false;
        public static final boolean USE_FRAMEWORK_SCALEDETECTOR = false;
        public static final boolean FEATURE_SHARPEN_FILTER = false;
        public static final boolean ENTERING_WITH_CLEAN_VIEW = true;
    }
    
    /**
     * Inherits SdkConstant's fields so they can be reached as RcConfig.Sdk.VERSION and similar
     * names.
     */
    public static final class Sdk extends SdkConstant {
    }
}
