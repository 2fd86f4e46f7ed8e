/*
 * Carries a rotation delta to the GL thread, where run adds it to the renderer's X idle degree
 * when a renderer exists.
 */
package com.lge.camera.components;

class PreviewAlphaRunnable implements Runnable {
    final float alpha;
    final GlPreviewManager owner;

    PreviewAlphaRunnable(GlPreviewManager owner2, float alpha2) {
        this.owner = owner2;
        this.alpha = alpha2;
    }

    @Override
    public void run() {
        if (this.owner.renderer != null) {
            this.owner.renderer.addIdleDegreeX(this.alpha);
        }
    }
}
