/*
 * Click handler for the preview reset button, installed by IndicatorManager.reset. It asks the
 * controller to reset the preview only when the controller reports support for it.
 */
package com.lge.camera.manual;

import android.view.View;

class PreviewResetListener implements View.OnClickListener {
    final IndicatorManager manager;

    PreviewResetListener(IndicatorManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        if (this.manager.controller.isPreviewResetSupport()) {
            this.manager.controller.setPreviewReset();
        }
    }
}
