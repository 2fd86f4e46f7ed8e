/*
 * Supplies one camera together with the controllers that move it.
 */
package com.lge.gallery.vr.viewer.control;

import java.util.List;

public interface ControllerSource {

    VrCamera getCamera();

    List<Controller> getControllers();
}
