/*
 * Click listener that forwards every tap to its owning module as extra button 1, whichever view
 * fired it.
 */
package com.lge.camera.app;

import android.view.View;

class ExtraButtonOneClickListener implements View.OnClickListener {
    final OscCameraModule3 owner;

    ExtraButtonOneClickListener(OscCameraModule3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.onExtraButtonClicked(1);
    }
}
