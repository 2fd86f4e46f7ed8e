/*
 * Wraps a texture name generated on a GLCanvas's GL context as an always-opaque texture tied to
 * that one canvas. create allocates the name, prepare refuses any other canvas, and release frees
 * nothing.
 */
package com.lge.gallery.ui;

class CanvasTexture extends com.lge.gallery.texture.GLTexture {

    private CanvasTexture(com.lge.gallery.texture.GLCanvas glCanvas, int textureId) {
        super(glCanvas, textureId, 1);
    }

    public static CanvasTexture create(com.lge.gallery.texture.GLCanvas glCanvas) {
        int[] textureIds = new int[1];
        glCanvas.getGL().glGenTextures(1, textureIds, 0);
        CanvasTexture texture = new CanvasTexture(glCanvas, textureIds[0]);
        return texture;
    }

    @Override
	public boolean isOpaque() {
        return true;
    }

    @Override
    public boolean prepare(com.lge.gallery.texture.GLCanvas glCanvas) {
        // Binding to a canvas other than the one held in canvasRef throws rather than returning
        // false.
        if (this.canvasRef.get() != glCanvas)
            throw new RuntimeException("cannot bind to different canvas");
        return true;
    }

    @Override
	public void release() {
    }

}
