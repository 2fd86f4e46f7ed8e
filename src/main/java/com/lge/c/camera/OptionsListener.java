/*
 * Callbacks through which OptionsController and OptionRetryThread report received options,
 * setOptions outcomes and retry requests. The listener can also be released.
 */
package com.lge.c.camera;

import com.lge.camera2.Releasable;
import com.lge.camera.params.CameraParameters;

public interface OptionsListener extends Releasable {
    void onStopped();

    void onOptionsReceived(CameraParameters params);

    void onSetOptionsResult(Boolean result);

    void onRetry(String command);
}
