/*
 * Declares the callbacks CaptureCommand uses to report a capture mode's success, events, errors
 * and finish.
 */
package com.lge.c.camera;

import com.lge.camera.params.ParamBundle;

public interface CommandListener {

    void onSuccess(ParamBundle data);
    void onEvent(String eventName, ParamBundle data);
    void onError(String fault);
    void onEventError(String eventName, ParamBundle data);
    void onFinished(ParamBundle data);
}
