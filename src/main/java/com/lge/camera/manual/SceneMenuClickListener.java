/*
 * Click handler that toggles the scene mode menu, showing it when it is hidden and hiding it when
 * it is shown.
 */
package com.lge.camera.manual;

import android.view.View;

class SceneMenuClickListener implements View.OnClickListener {
    final SceneModeButton owner;

    SceneMenuClickListener(SceneModeButton sceneModeButton) {
        this.owner = sceneModeButton;
    }

    @Override
    public void onClick(View view) {
        // A click does nothing unless module check 96 passes and a menu listener is attached, so a
        // missing listener is never called.
        if (owner.controller.checkModuleValidate(96) && owner.menuListener != null) {
            if (!owner.isModeMenuVisible()) {
                owner.menuListener.showSceneModeMenu();
            } else {
                owner.menuListener.hideSceneModeMenu(true);
            }
        }
    }
}
