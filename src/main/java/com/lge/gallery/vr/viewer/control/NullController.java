package com.lge.gallery.vr.viewer.control;

/**
 * Do-nothing controller whose switch methods are no-ops and that always reports itself enabled.
 */
public class NullController implements Controller {

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public void enable() {

    }

    @Override
    public void disable() {

    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
