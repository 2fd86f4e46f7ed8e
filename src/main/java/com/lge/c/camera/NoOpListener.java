/*
 * Implements every CommandListener callback as an empty method. CaptureCommand registers one under
 * the interval mode, so events for that mode are accepted and ignored.
 */
package com.lge.c.camera;

import com.lge.camera.params.ParamBundle;

/**
 * A no-op {@link CommandListener}
 *
 */
public class NoOpListener implements CommandListener {

    @Override
    public void onSuccess(ParamBundle data) {
    }

    @Override
    public void onEvent(String eventName, ParamBundle data) {
    }

    @Override
    public void onError(String fault) {
    }

    @Override
    public void onEventError(String eventName, ParamBundle data) {
    }

    @Override
    public void onFinished(ParamBundle data) {
    }
}
