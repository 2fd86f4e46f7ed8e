/*
 * Holds six int constants in the band 2131689472 to 2131689479; declaration order differs from
 * numeric order, and no field here takes 2131689477 or 2131689478.
 */
package com.lge.gallery.resources;

public final class Integers {
    public static final int abc_config_activityDefaultDur = 2131689474;
    public static final int abc_config_activityShortDur = 2131689475;
    public static final int abc_max_action_buttons = 2131689472;
    public static final int cancel_button_image_alpha = 2131689476;
    public static final int design_snackbar_text_max_lines = 2131689473;
    public static final int status_bar_notification_info_maxnum = 2131689479;
}
