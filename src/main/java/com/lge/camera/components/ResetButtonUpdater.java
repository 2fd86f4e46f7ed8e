/*
 * Sets the reset button's enabled state and a matching color filter from one flag.
 * GlPreviewManager posts it to the UI thread because it changes a view.
 */
package com.lge.camera.components;

import android.widget.ImageButton;

import com.lge.camera.util.ColorFilterUtils;
import com.lge.camera.res.ViewIds;

class ResetButtonUpdater implements Runnable {
    final boolean enabled;
    final GlPreviewManager owner;

    ResetButtonUpdater(GlPreviewManager owner2, boolean marginExposure) {
        this.owner = owner2;
        this.enabled = marginExposure;
    }

    @Override
    public void run() {
        ImageButton resetBtn = (ImageButton) this.owner.activity.findViewById(ViewIds.preview_reset_btn);
        resetBtn.setEnabled(this.enabled);
        resetBtn.setColorFilter(ColorFilterUtils.getColorFilter(this.enabled));
    }
}
