/*
 * Describes the scene-mode quick button. It shares the mode button's labels, icons, pressed
 * drawable in extraValue and text ids, but has its own view id and the sizes 47 and 45.
 */
package com.lge.camera.components;

import com.lge.camera.res.DrawableIds;
import com.lge.camera.res.StringIds;
import com.lge.camera.res.ViewIds;

public class SceneModeQuickButton extends QuickButtonInfo {
    public SceneModeQuickButton(boolean enabled) {
        super(ViewIds.quick_button_scene_mode, "", -2, -2, true, false, new int[]{StringIds.accessiblity_mode_button, StringIds.accessiblity_mode_button}, enabled, new int[]{DrawableIds.btn_quickbutton_mode_menu_button, DrawableIds.btn_quickbutton_mode_menu_button}, new int[]{47, 45}, 0, null, 0, DrawableIds.btn_quickbutton_mode_pressed, true, new int[]{StringIds.camera_quick_button_index_mode, StringIds.camera_quick_button_index_mode});
    }
}
