/*
 * Final step of the animated removal. SettingAnimationListener posts it when the slide-out ends,
 * and it runs hide(), which detaches the view and releases the lock.
 */
package com.lge.camera.settings;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class RemoveSettingViewAllTask extends UiTask {
    final SettingAnimationListener listener;

    RemoveSettingViewAllTask(SettingAnimationListener settingAnimationListener, UiTaskHost host) {
        super(host);
        this.listener = settingAnimationListener;
    }

    @Override
    public void execute() {
        this.listener.menu.hide();
    }
}
