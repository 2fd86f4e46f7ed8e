/*
 * Forwards long presses on the large shutter button to the owning module.
 */
package com.lge.camera.app;

import android.view.View;

class ShutterLargeLongClickListener implements View.OnLongClickListener {
    final OscCameraModule3 owner;

    ShutterLargeLongClickListener(OscCameraModule3 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        this.owner.onShutterLargeButtonLongClicked();
        // Returning true consumes the long press, so Android does not also deliver a normal click
        // for it.
        return true;
    }
}
