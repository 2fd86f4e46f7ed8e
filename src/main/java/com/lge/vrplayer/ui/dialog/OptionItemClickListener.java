/*
 * Handles a tap on a settings row. It looks up the SettingItem at that position in the owner's
 * adapter, reports its mId (not the position) to the menu callback, and closes the settings
 * dialog.
 */
package com.lge.vrplayer.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.lge.vrplayer.ui.optionui.SettingItem;

class OptionItemClickListener implements AdapterView.OnItemClickListener {
    final OptionMenuDialogs owner;

    OptionItemClickListener(OptionMenuDialogs owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        SettingItem item = owner.optionAdapter.getItem(position);
        owner.callback.onItemSelected(item.mId);
        // The null check means a click that arrives before settingsDialog is assigned still
        // reports the item.
        if (owner.settingsDialog != null)
            owner.settingsDialog.dismiss();
    }
}
