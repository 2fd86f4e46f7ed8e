/*
 * Contract for an input source that can be switched on and off.
 */
package com.lge.gallery.vr.viewer.control;

public interface Controller {

    void setEnabled(boolean enabled);

    void enable();

    void disable();

    boolean isEnabled();

}
