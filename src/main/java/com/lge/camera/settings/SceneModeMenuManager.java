/*
 * Runs the scene-mode menu by giving ModeMenuNewManager a scene adapter over the camera setting
 * menu and mModeItemList, the "key_mode_scene" key and the scene quick-button id, then acting on
 * the item the user picks.
 */
package com.lge.camera.settings;

import com.lge.c1manager.camera.R;
import com.lge.camera.util.HandlerRunnable;

public class SceneModeMenuManager extends ModeMenuNewManager {
    public SceneModeMenuManager(ModeMenuInterface get) {
        super(get);
    }

    protected SceneModeMenuListAdapter createListAdapter() {
        return new SceneModeMenuListAdapter(this.mGet.getAppContext(), this.mGet.getSettingManager().getCameraSettingMenu(), this.mModeItemList);
    }

    protected String getSettingKey() {
        return "key_mode_scene";
    }

    protected int getQuickButtonId() {
        return R.id.quick_button_scene_mode;
    }

    /**
     * Clears the mode-change UI and hides the menu first, then hands the rest to postOnUiThread
     * with a zero delay. Inside, a null item does nothing; otherwise the value is stored under the
     * setting key before sceneModeMenuClicked is told of it, so the saved setting already holds
     * the new value when that call runs.
     */
    protected void doSelected(final ModeItem selectedItem) {
        this.mGet.removeUIBeforeModeChange();
        hide(false, false);
        this.mGet.postOnUiThread(new HandlerRunnable(this) {
            public void handleRun() {
                if (selectedItem != null) {
                    String curValue = selectedItem.getValue();
                    SceneModeMenuManager.this.mGet.setSetting(SceneModeMenuManager.this.getSettingKey(), curValue, false);
                    SceneModeMenuManager.this.mGet.sceneModeMenuClicked(curValue);
                }
            }
        }, 0L);
    }
}
