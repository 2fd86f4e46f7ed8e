/*
 * Describes a sphere quick button on the quick_button_old_sphere view, bound to key_sphere. It has
 * two states, with full-sphere and half-sphere icons that share one label.
 */
package com.lge.camera.components;

import com.lge.camera.res.DrawableIds;
import com.lge.camera.res.StringIds;
import com.lge.camera.res.ViewIds;

public class SphereQuickButton extends QuickButtonInfo {
    public SphereQuickButton(boolean enabled) {
        super(ViewIds.quick_button_old_sphere, "key_sphere", -2, -2, true, false, new int[]{StringIds.sphere_select, StringIds.sphere_select}, enabled, new int[]{DrawableIds.btn_quickbutton_sphere_full, DrawableIds.btn_quickbutton_sphere_half}, new int[]{49, 49}, 0, null, 0);
    }
}
