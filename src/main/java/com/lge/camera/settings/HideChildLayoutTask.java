/*
 * Hides the child settings panel on the UI thread. Once the menu's views and groups exist, it
 * hides the arrow and the secondary layout. It then either makes the child layout GONE at once or
 * slides it out and leaves the rest to HideAnimationListener.
 */
package com.lge.camera.settings;

import android.view.View;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;
import com.lge.camera.util.ViewAnimator;

class HideChildLayoutTask extends UiTask {
    final IntegrateSettingMenu menu;
    final boolean show;

    HideChildLayoutTask(IntegrateSettingMenu integrateMenu, UiTaskHost host, boolean showChild) {
        super(host);
        this.menu = integrateMenu;
        this.show = showChild;
    }

    @Override
    public void execute() {
        if (this.menu.parentListView != null && this.menu.itemList != null && this.menu.parentItemAdapter != null && this.menu.settingMenuData.hasGroups() && this.menu.childLayout != null) {
            if (this.menu.arrowView != null) {
                this.menu.arrowView.setVisibility(View.INVISIBLE);
            }
            if (this.menu.secondaryLayout != null) {
                this.menu.secondaryLayout.setVisibility(View.INVISIBLE);
            }
            // A false show flag takes the immediate path; hideChildLayout passes its hideAtOnce
            // flag here, so true there means the animated slide.
            if (!this.show) {
                this.menu.childLayout.setVisibility(View.GONE);
                this.menu.settingMenuData.onChildLayoutHidden();
                return;
            }
            ViewAnimator.slideHorizontalFromLeft(this.menu.childLayout, false, new HideAnimationListener(this));
        }
    }
}
