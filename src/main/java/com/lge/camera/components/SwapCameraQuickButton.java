/*
 * Describes the swap-camera quick button bound to key_swap: a single state with the front/rear
 * select label and one swap icon.
 */
package com.lge.camera.components;

import com.lge.camera.res.DrawableIds;
import com.lge.camera.res.StringIds;
import com.lge.camera.res.ViewIds;

public class SwapCameraQuickButton extends QuickButtonInfo {
    public SwapCameraQuickButton(boolean enabled) {
        super(ViewIds.quick_button_swap_camera, "key_swap", -2, -2, true, false, new int[]{StringIds.front_rear_select}, enabled, new int[]{DrawableIds.btn_quickbutton_swap_button}, new int[]{6}, 0, null, 0);
    }
}
