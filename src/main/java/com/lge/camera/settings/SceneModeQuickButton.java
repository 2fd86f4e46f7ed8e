/*
 * Quick button for the scene mode menu. It builds the menu adapter from the host's context,
 * setting menu model and items, and on a pick it clears the menu before posting the choice as a
 * task.
 */
package com.lge.camera.settings;

import com.lge.camera.res.ViewIds;

public class SceneModeQuickButton extends ModeMenuController {
    @Override
    protected String getPreferenceKey() {
        return "key_mode_scene";
    }

    @Override
    protected int getQuickButtonId() {
        return ViewIds.quick_button_scene_mode;
    }

    public SceneModeQuickButton(ModeMenuHost modeHost) {
        super(modeHost);
    }

    @Override
    protected ModeMenuAdapter createAdapter() {
        return createSceneModeMenu();
    }

    protected SceneModeMenu createSceneModeMenu() {
        return new SceneModeMenu(this.host.getAppContext(), this.host.getSettingManager().getSettingMenuModel(), this.items);
    }

    @Override
    protected void selectItem(ModeMenuItem item) {
        this.host.removeUIBeforeModeChange();
        hideMenuView(false, true);
        // The task is posted with no delay, so the choice is applied on a later pass of the UI
        // thread, after the UI removal and menu hide above have run.
        this.host.postOnUiThread(new SceneModeClickListener(this, this, item), 0L);
    }
}
