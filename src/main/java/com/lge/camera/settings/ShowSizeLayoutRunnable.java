/*
 * Second half of the size path, posted by updateSettingWithRotation after applySizeSettings hid
 * every group. It shows the picture and video layouts with their containers and turns their header
 * images to match the menu's rotation. It then marks the tapped parent row with its arrow and
 * slides the child panel in.
 */
package com.lge.camera.settings;

import android.view.View;
import android.widget.RelativeLayout;

import com.lge.camera.components.RotateImageView;
import com.lge.camera.res.ViewIds;

class ShowSizeLayoutRunnable implements Runnable {
    final IntegrateSettingMenu menu;
    final String key;
    final int position;

    ShowSizeLayoutRunnable(IntegrateSettingMenu integrateMenu, String settingKey, int position) {
        this.menu = integrateMenu;
        this.key = settingKey;
        this.position = position;
    }

    @Override
    public void run() {
        if (this.menu.childLayout != null && this.menu.settingMenuData.hasGroups()) {

            RelativeLayout videoLayout = this.menu.settingMenuData.findLayout("video-size");
            RelativeLayout pictureLayout = this.menu.settingMenuData.findLayout("picture-size");

            // Both size layouts must exist; otherwise the panel stays hidden.
            if (!(videoLayout == null || pictureLayout == null)) {

                pictureLayout.setVisibility(View.VISIBLE);
                View secondLayout = this.menu.host.findViewById(ViewIds.setting_integrate_child_second_layout);
                if (secondLayout != null) {
                    secondLayout.setVisibility(View.VISIBLE);
                }


                RotateImageView pictureRotateImage = this.menu.settingMenuData.findRotateImageView("picture-size");
                if (pictureRotateImage != null) {
                    // Header images get (currentRotation + 90) % 360 without animation: rotation
                    // 270 gives 0, and rotation 0 gives 90.
                    pictureRotateImage.setDegree((this.menu.currentRotation + 90) % 360, false);
                }
                View firstLayout = this.menu.host.findViewById(ViewIds.setting_integrate_child_first_layout);

                videoLayout.setVisibility(View.VISIBLE);
                if (firstLayout != null) {
                    firstLayout.setVisibility(View.VISIBLE);
                }


                RotateImageView videoRotateImage = this.menu.settingMenuData.findRotateImageView("video-size");
                if (videoRotateImage != null) {
                    videoRotateImage.setDegree((this.menu.currentRotation + 90) % 360, false);
                }

                // getChildAt counts attached rows from the first visible one, so the adapter
                // position is offset by the first visible position.
                View arrowLayout = this.menu.parentListView.getChildAt(this.position - this.menu.parentListView.getFirstVisiblePosition());
                // A row scrolled out of view is not attached, so getChildAt returns null and no
                // arrow is shown.
                if (arrowLayout != null) {
                    // Stored on the menu so that a later parent tap or HideChildLayoutTask can
                    // hide the same arrow.
                    this.menu.arrowView = arrowLayout.findViewById(ViewIds.setting_integrate_parent_arrow);
                    this.menu.arrowView.setVisibility(View.VISIBLE);
                }

                // Called directly, not posted, because this already runs on the handler.
                this.menu.showChildLayout(this.menu.childLayout, false, true, false, true, this.key);
            }
        }
    }
}
