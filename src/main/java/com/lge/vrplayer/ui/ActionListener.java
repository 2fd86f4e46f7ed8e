/*
 * Turns option menu dialog choices into controller events: each callback calls
 * outer.callback.onEvent with its own id (2000 to 2003, or 4000 on dismissal). Any chosen value is
 * packed into a Bundle.
 */
package com.lge.vrplayer.ui;

import android.os.Bundle;

class ActionListener implements com.lge.vrplayer.ui.dialog.OptionMenuCallback {

    final PlayerUiController outer;

    ActionListener(PlayerUiController outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onMenuDismissed() {
        // Subtitles are restored on the controller before the dismissal event 4000 goes out.
        outer.showSubtitleIfNeeded();
        outer.callback.onEvent(4000,
                null);
    }

    @Override
    public void onItemSelected(int itemId) {
        Bundle bundle = new Bundle();
        bundle.putInt("data", itemId);
        outer.callback.onEvent(2000, bundle);
    }

    @Override
    public void onSpeedSelected(boolean checked) {
        // Speed control visibility is updated on the controller first; event 2002 then carries no
        // data.
        outer.setSpeedControlShow(checked);
        outer.callback.onEvent(2002, null);
    }

    @Override
    public void onDoAfterPlaySelected(int which) {
        Bundle bundle = new Bundle();
        bundle.putInt("data", which);
        outer.callback.onEvent(2001,
                bundle);
    }

    @Override
    public void onRatioSelected(int selected) {
        Bundle bundle = new Bundle();
        bundle.putInt("ratio", selected);
        outer.callback.onEvent(2003,
                bundle);
    }

}
