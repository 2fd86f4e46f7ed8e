/*
 * Declares six fixed int values and nothing else; as static final literals they are copied into
 * each referring class when it compiles.
 */
package com.lge.cam;

public final class IntegerIds {
    public static final int abc_config_activityDefaultDur = 2131689474;
    public static final int abc_config_activityShortDur = 2131689475;
    /**
     * Lowest value here, 2131689472, though listed third.
     */
    public static final int abc_max_action_buttons = 2131689472;
    public static final int cancel_button_image_alpha = 2131689476;
    public static final int design_snackbar_text_max_lines = 2131689473;
    public static final int status_bar_notification_info_maxnum = 2131689479;
}
