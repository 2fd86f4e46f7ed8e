/*
 * Holds six integer-resource IDs as inlined int constants sharing type byte 0x0f, with entries
 * 0x0000 to 0x0004 and 0x0007, declared out of numeric order.
 */
package com.lge.cmsettings;

/**
 * Integer resource IDs.
 */
public final class IntegerResources {
    public static final int status_bar_notification_info_maxnum = 0x7f0f0007;
    public static final int abc_config_activityDefaultDur = 0x7f0f0002;
    public static final int abc_config_activityShortDur = 0x7f0f0003;
    public static final int abc_max_action_buttons = 0x7f0f0000;
    public static final int design_snackbar_text_max_lines = 0x7f0f0001;
    public static final int cancel_button_image_alpha = 0x7f0f0004;
}
