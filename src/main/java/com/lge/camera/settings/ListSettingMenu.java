/*
 * Builds the list-menu model from the app configuration's preferences. Each list preference
 * becomes a parent SettingMenuItem holding its title, selected index, first default value and key.
 * Each entry becomes a child carrying the entry text, with its entry value as the label. The
 * constructor registers the model as a configuration observer before building.
 */
package com.lge.camera.settings;

import android.content.Context;

public class ListSettingMenu extends SettingMenuModel {
    public ListSettingMenu(SettingHost base, Context context, AppConfig cfg) {
        super(base);
        this.config = cfg;
        this.config.addObserver(this);
        buildListItems(cfg);
    }

    /**
     * Synchronized so that two builds on this model cannot interleave; items are appended, not
     * replaced.
     */
    protected synchronized void buildListItems(AppConfig configuration) {
        int sourceSize = configuration.getPreferences().size();

        for (int i = 0; i < sourceSize; i++) {
            ListPreference2 preference = configuration.getPreferences().getListPreference(i);
            if (preference != null) {
                for (int j = 0; j < this.items.size(); j++) {
                    if (this.items.get(j).getValueKey().equals(preference.getKey())) {
                    }
                }
                CharSequence[] settingItemEntries = preference.getEntries();
                CharSequence[] settingItemEntryValues = preference.getEntryValues();
                SettingMenuItem settingMenuItem = new SettingMenuItem(i, preference.getTitle());
                // A negative index from indexOfValue is clamped to 0, so the first entry is
                // selected.
                int selection = preference.indexOfValue(preference.getValue());
                if (selection < 0) {
                    selection = 0;
                }
                settingMenuItem.setSelectedIndex(selection);
                if (preference.getDefaultValues() != null && preference.getDefaultValues().length > 0) {
                    settingMenuItem.setValueLabel(preference.getDefaultValues()[0]);
                }
                settingMenuItem.setEnabled(preference.isEnabled());
                settingMenuItem.setValueKey(preference.getKey());
                this.items.add(settingMenuItem);
                // Child index j is the entry's position, so a skipped null pair leaves a gap: if
                // only entries 0 and 2 are kept, the children carry indexes 0 and 2. entryValues
                // must be at least as long as entries.
                for (int j = 0; j < settingItemEntries.length; j++) {
                    if (!(settingItemEntries[j] == null || settingItemEntryValues[j] == null)) {
                        SettingMenuItem childMenuItem = new SettingMenuItem(j, settingItemEntries[j].toString());
                        childMenuItem.setValueLabel(settingItemEntryValues[j].toString());
                        childMenuItem.setEnabled(preference.isEnabled());
                        settingMenuItem.addChild(childMenuItem);
                    }
                }
            }
        }
    }
}
