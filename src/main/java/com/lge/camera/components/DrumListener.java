package com.lge.camera.components;

/**
 * What a manual drum tells its panel: the label of a stop, a click while it turns, and the stop
 * that was passed while scrolling or settled on when the finger was lifted.
 */
public interface DrumListener {
    String getLabel(int index);

    void playClickSound();

    void onValueSelected(DrumItem item);

    void onValueScrolled(DrumItem item, boolean isSpinned);
}
