/*
 * Listener shared by both Wi-Fi debug seek bars. Any progress change, whether from the user or
 * from code, posts a debug text refresh through IndicatorManager.updateDebugText; touch start and
 * stop are ignored.
 */
package com.lge.camera.manual;

import android.widget.SeekBar;

class DebugSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final IndicatorManager manager;

    DebugSeekBarListener(IndicatorManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.manager.updateDebugText();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
