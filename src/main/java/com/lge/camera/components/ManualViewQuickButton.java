/*
 * Describes the manual-view quick button; it reuses the clean-view view id and label, with a
 * single manual-view icon, and is enabled as given.
 */
package com.lge.camera.components;

import com.lge.camera.res.DrawableIds;
import com.lge.camera.res.StringIds;
import com.lge.camera.res.ViewIds;

public class ManualViewQuickButton extends QuickButtonInfo {
    public ManualViewQuickButton(boolean enabled) {
        super(ViewIds.quick_button_clean_view, "", -2, -2, true, false, new int[]{StringIds.auto_manual_toggle}, enabled, new int[]{DrawableIds.btn_quickbutton_manual_view_button}, new int[]{38}, 0, null, 0);
    }
}
