/*
 * Background thread that loads each menu item's level-list drawable from the app resources,
 * stopping early once the controller interrupts it.
 */
package com.lge.camera.settings;

import android.graphics.drawable.LevelListDrawable;

class ImageLoadThread extends Thread {
    final ModeMenuController menu;

    ImageLoadThread(ModeMenuController menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        if (this.menu.items != null) {
            for (ModeMenuItem item : this.menu.items) {
                // Reads the controller's current loadThread field, which stopLoadThread(true)
                // interrupts before joining and clears only after the join, so hiding the menu
                // ends the loop at the next item.
                if (!this.menu.loadThread.isInterrupted()) {
                    if (item != null) {
                        // The cast requires each image resource to be a level-list; null padding
                        // cells are skipped.
                        item.setDrawable((LevelListDrawable) this.menu.host.getAppContext().getResources().getDrawable(item.getImageResId()));
                    }
                } else {
                    return;
                }
            }
        }
    }
}
