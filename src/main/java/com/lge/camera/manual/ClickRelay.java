package com.lge.camera.manual;

import android.view.View;

/**
 * Relays click events towards the owner manager's click handler.
 */
class ClickRelay implements View.OnClickListener {
    final TimeLapseOptionManager owner;

    ClickRelay(TimeLapseOptionManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Forwards every click unchanged; the owner decides what the clicked view means.
        owner.handleClick(view);
    }
}
