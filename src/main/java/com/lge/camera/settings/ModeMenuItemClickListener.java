/*
 * Handles taps on grid cells. Taps are ignored while the host is changing modules or paused, while
 * CameraStateFlag reports active, and on padding cells. A tap on a cell other than the current
 * setting's grid position highlights that cell and starts selectItem, and a tap on the current
 * mode does nothing.
 */
package com.lge.camera.settings;

import android.view.View;
import android.widget.AdapterView;

import com.lge.camera.util.CameraLog;
import com.lge.camera.util.CameraStateFlag;

class ModeMenuItemClickListener implements AdapterView.OnItemClickListener {
    final ModeMenuController menu;

    ModeMenuItemClickListener(ModeMenuController menu) {
        this.menu = menu;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        CameraLog.d("OscCameraApp", "onItemClick position=" + position + " id=" + id);
        if (this.menu.host.isModuleChanging() || this.menu.host.isPaused() || CameraStateFlag.isActive()) {
            CameraLog.d("OscCameraApp", "Module changing. return.");
            return;
        }
        boolean selectionChanged = false;
        ModeMenuItem item = null;
        if (this.menu.adapter != null) {
            item = (ModeMenuItem) this.menu.adapter.getItemAt(position);
            if (item == null) {
                return;
            }
            // Both sides are grid positions, since getSelectedIndex maps the setting index through
            // mapIndex.
            if (position != this.menu.getSelectedIndex()) {
                this.menu.setSelectedIndex(position);
                selectionChanged = true;
            }
        }
        if (selectionChanged) {
            this.menu.selectItem(item);
        }
    }
}
