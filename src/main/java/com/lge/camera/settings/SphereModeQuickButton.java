/*
 * Mode menu controller for the sphere mode quick button: it supplies the sphere submenu adapter,
 * the "key_mode_sphere" key and its view and width ids, and on selection saves the choice and then
 * notifies the host through a posted task.
 */
package com.lge.camera.settings;

import com.lge.camera.res.Dimens;
import com.lge.camera.res.ViewIds;

public class SphereModeQuickButton extends ModeMenuController {
    public SphereModeQuickButton(ModeMenuHost host) {
        super(host);
    }

    @Override
    protected ModeMenuAdapter createAdapter() {
        return fadeBackCover();
    }

    /**
     * Builds the adapter from the host's context, the setting manager's menu model and this
     * controller's items list.
     */
    protected SphereModeSubMenu fadeBackCover() {
        return new SphereModeSubMenu(this.host.getAppContext(), this.host.getSettingManager().getSettingMenuModel(), this.items);
    }

    @Override
    protected void selectItem(ModeMenuItem item) {
        // Order matters: the old value is read before setSetting stores the new one, so it still
        // holds the value being replaced. The menu is hidden, and then a zero-delay task hands the
        // old and new values to sphereModeMenuClicked, with this controller as both owner and task
        // host.
        this.host.removeUIBeforeModeChange();
        String oldMode = this.host.getCurSettingValue(getPreferenceKey());
        String optionValue = item.getValue();
        this.host.setSetting(getPreferenceKey(), optionValue, true);
        hideMenuView(false, true);
        this.host.postOnUiThread(new SphereModeClickTask(this, this, item, oldMode, optionValue), 0L);
    }

    @Override
    protected String getPreferenceKey() {
        return "key_mode_sphere";
    }

    @Override
    protected int getQuickButtonId() {
        return ViewIds.quick_button_sphere;
    }

    @Override
    protected int getItemWidthId() {
        return Dimens.mode_menu_list_1line_item_width;
    }
}
