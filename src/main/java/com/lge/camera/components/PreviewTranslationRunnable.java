/*
 * Carries a rotation delta to the GL thread, where run adds it to the renderer's Y idle degree,
 * but only when a renderer exists.
 */
package com.lge.camera.components;

class PreviewTranslationRunnable implements Runnable {
    final GlPreviewManager owner;
    final float translationY;

    PreviewTranslationRunnable(GlPreviewManager owner2, float translationY2) {
        this.owner = owner2;
        this.translationY = translationY2;
    }

    @Override
    public void run() {
        if (this.owner.renderer != null) {
            this.owner.renderer.addIdleDegreeY(this.translationY);
        }
    }
}
