/*
 * UiTask that, when executed, passes its MenuSetting to the owning ParamUpdater's
 * uiController.updateUi. The setting object is shared, so changes made to it before execute runs
 * are what the UI receives.
 */
package com.lge.camera.device;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class UpdateUiTask extends UiTask {
    final ParamUpdater owner;
    final MenuSetting setting;

    UpdateUiTask(ParamUpdater owner, UiTaskHost uiTaskHost, MenuSetting menuSetting) {
        super(uiTaskHost);
        this.owner = owner;
        this.setting = menuSetting;
    }

    @Override
    public void execute() {
        owner.uiController.updateUi(setting);
    }
}
