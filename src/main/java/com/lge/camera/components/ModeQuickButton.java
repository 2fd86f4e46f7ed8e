/*
 * Describes the mode quick button with two identical states. The 16-argument constructor stores
 * the pressed mode drawable id in extraValue, sets visible to true, and supplies textResIds, which
 * AutoFitTextView reads for its text label.
 */
package com.lge.camera.components;

import com.lge.camera.res.DrawableIds;
import com.lge.camera.res.StringIds;
import com.lge.camera.res.ViewIds;

public class ModeQuickButton extends QuickButtonInfo {
    public ModeQuickButton(boolean enabled) {
        super(ViewIds.quick_button_mode, "", -2, -2, true, false, new int[]{StringIds.accessiblity_mode_button, StringIds.accessiblity_mode_button}, enabled, new int[]{DrawableIds.btn_quickbutton_mode_menu_button, DrawableIds.btn_quickbutton_mode_menu_button}, new int[]{36, 34}, 0, null, 0, DrawableIds.btn_quickbutton_mode_pressed, true, new int[]{StringIds.camera_quick_button_index_mode, StringIds.camera_quick_button_index_mode});
    }
}
