/*
 * Describes the timer quick button bound to key_camera_timer. It has three states, off, 3 seconds
 * and 10 seconds, and the label, icon and size arrays list them in that same order.
 */
package com.lge.camera.components;

import com.lge.camera.res.DrawableIds;
import com.lge.camera.res.StringIds;
import com.lge.camera.res.ViewIds;

public class TimerQuickButton extends QuickButtonInfo {
    public TimerQuickButton(boolean enabled) {
        super(ViewIds.quick_button_timer, "key_camera_timer", -2, -2, true, false, new int[]{StringIds.timer_off, StringIds.timer_3sec, StringIds.timer_10sec}, enabled, new int[]{DrawableIds.btn_quickbutton_timer_off_button, DrawableIds.btn_quickbutton_timer_3sec_button, DrawableIds.btn_quickbutton_timer_10sec_button}, new int[]{82, 83, 84}, 0, null, 0);
    }
}
