/*
 * Re-applies the current setting group on the UI thread. It walks the group by index and passes
 * each preference's key and value to applyValue with true as the last flag, skipping null
 * preferences and values equal to "".
 */
package com.lge.camera.app;

import com.lge.camera.settings.ListPreference2;
import com.lge.camera.settings.PreferenceGroup;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

// Writes every non-empty preference value back through the setting manager.
class SettingValueSaver extends UiTask {
    final BaseCameraActivity owner;

    SettingValueSaver(BaseCameraActivity activity, final UiTaskHost uiTaskHost) {
        super(uiTaskHost);
        owner = activity;
    }

    @Override
    public void execute() {
        if (owner.settingManager != null) {
            PreferenceGroup group = owner.settingManager.getCurrentGroup();
            // The size is read once, so the loop covers the group as it stood when the task began.
            int count = group.size();
            for (int i = 0; i < count; i++) {
                ListPreference2 preference = group.getListPreference(i);

                if (preference != null) {
                    String value = preference.getValue();
                    // Only the exact empty string is skipped; a null value fails this equality
                    // test and is still applied.
                    if (!"".equals(value)) {
                        owner.settingManager.applyValue(preference.getKey(), value, true);
                    }
                }
            }
        }
    }
}
