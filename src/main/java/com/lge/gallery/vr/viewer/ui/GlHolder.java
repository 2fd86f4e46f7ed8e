/*
 * Wraps a GL10 handle; TiledTexture compares holder identity to tell which surface its texture
 * belongs to.
 */
package com.lge.gallery.vr.viewer.ui;

import javax.microedition.khronos.opengles.GL10;

public class GlHolder {
    public final GL10 gl10;

    public GlHolder(GL10 gl) {
        this.gl10 = gl;
    }
}
