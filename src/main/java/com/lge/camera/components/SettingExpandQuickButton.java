/*
 * Describes the setting-expand quick button, with open and close labels on one shared icon; the
 * 14-argument constructor stores the pressed drawable id in extraValue.
 */
package com.lge.camera.components;

import com.lge.camera.res.DrawableIds;
import com.lge.camera.res.StringIds;
import com.lge.camera.res.ViewIds;

public class SettingExpandQuickButton extends QuickButtonInfo {
    public SettingExpandQuickButton(boolean enabled) {
        super(ViewIds.quick_button_setting_expand, "", -2, -2, true, false, new int[]{StringIds.open_settings, StringIds.close_settings}, enabled, new int[]{DrawableIds.btn_quickbutton_setting_expand_button, DrawableIds.btn_quickbutton_setting_expand_button}, new int[]{32, 30}, 0, null, 0, DrawableIds.btn_quickbutton_setting_expand_pressed);
    }
}
