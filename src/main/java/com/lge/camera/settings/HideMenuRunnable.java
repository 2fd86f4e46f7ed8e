/*
 * Posted when the menu's slide-out animation ends, it calls the controller's hideMenu with the
 * listener's showQuick flag as shouldUpdateBackKey and its modeKey as the mode name.
 */
package com.lge.camera.settings;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class HideMenuRunnable extends UiTask {
    final ModeMenuAnimationListener listener;

    HideMenuRunnable(ModeMenuAnimationListener listener, UiTaskHost host) {
        super(host);
        this.listener = listener;
    }

    @Override
    public void execute() {
        this.listener.owner.hideMenu(this.listener.showQuick, this.listener.modeKey);
    }
}
