/*
 * Callbacks a preview controller uses to report start results, forwarded stream errors, player
 * status codes and stop readiness. The listener can also be released.
 */
package com.lge.c.camera;

import com.lge.camera2.Releasable;

public interface PreviewListener extends Releasable {
    void onPreviewResult(boolean result, String message);

    void onPreviewError(int status);

    void onPreviewStatus(int status);

    void onPreviewReady(boolean ready);
}
