/*
 * A single-method callback for restarting a preview. StillPreviewController exposes one through
 * its restarter field.
 */
package com.lge.c.camera;

public interface PreviewRestarter {
    void restart();
}
