/*
 * Describes the clean-view quick button: clickable, not checkable, with one label and one icon,
 * and enabled as the caller passes.
 */
package com.lge.camera.components;

import com.lge.camera.res.DrawableIds;
import com.lge.camera.res.StringIds;
import com.lge.camera.res.ViewIds;

public class CleanViewQuickButton extends QuickButtonInfo {
    public CleanViewQuickButton(boolean enabled) {
        super(ViewIds.quick_button_clean_view, "", -2, -2, true, false, new int[]{StringIds.auto_manual_toggle}, enabled, new int[]{DrawableIds.btn_quickbutton_normal_view_button}, new int[]{38, 38}, 0, null, 0);
    }
}
