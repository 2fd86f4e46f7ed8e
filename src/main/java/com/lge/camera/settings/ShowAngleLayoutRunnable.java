/*
 * Second half of applyAngleSetting, run from the host handler after every group was hidden. It
 * makes the angle layout and the mono container visible, then slides the child panel in on the
 * same thread. ShowChildLayoutRunnable then schedules the scroll to the current value.
 */
package com.lge.camera.settings;

import android.view.View;
import android.widget.RelativeLayout;

import com.lge.camera.res.ViewIds;

class ShowAngleLayoutRunnable implements Runnable {
    final IntegrateSettingMenu menu;
    final String key;

    ShowAngleLayoutRunnable(IntegrateSettingMenu integrateMenu, String settingKey) {
        this.menu = integrateMenu;
        this.key = settingKey;
    }

    @Override
    public void run() {
        if (this.menu.childLayout != null && this.menu.settingMenuData.hasGroups()) {
            RelativeLayout angleLayout = this.menu.settingMenuData.findLayout("key_angle");
            // Without an angle group layout, nothing is shown.
            if (angleLayout != null) {
                View monoLayout = this.menu.host.findViewById(ViewIds.setting_integrate_child_mono_layout);
                angleLayout.setVisibility(View.VISIBLE);

                if (monoLayout != null) {
                    monoLayout.setVisibility(View.VISIBLE);
                }
                this.menu.showChildLayout(this.menu.childLayout, false, true, false, true, this.key);
            }
        }
    }
}
