/*
 * Describes the sphere-mode quick button bound to key_mode_sphere. It has three states, half
 * front, half rear and full sphere, that share one label. The int[] overload supplies a matching
 * pressed icon for each state in pressedIconResIds.
 */
package com.lge.camera.components;

import com.lge.camera.res.DrawableIds;
import com.lge.camera.res.StringIds;
import com.lge.camera.res.ViewIds;

public class SphereModeQuickButton extends QuickButtonInfo {
    public SphereModeQuickButton(boolean enabled) {
        super(ViewIds.quick_button_sphere, "key_mode_sphere", -2, -2, true, false, new int[]{StringIds.sphere_select, StringIds.sphere_select, StringIds.sphere_select}, enabled, new int[]{DrawableIds.btn_quickbutton_sphere_mode_half_front_button, DrawableIds.btn_quickbutton_sphere_mode_half_rear_button, DrawableIds.btn_quickbutton_sphere_mode_full_sphere_button}, new int[]{42, 42, 42}, 0, null, 0, new int[]{DrawableIds.camera_icon_half_180_front_pressed, DrawableIds.camera_icon_half_180_rear_pressed, DrawableIds.camera_icon_full_360_pressed});
    }
}
