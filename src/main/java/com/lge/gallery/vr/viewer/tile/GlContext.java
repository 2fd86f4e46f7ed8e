/*
 * Wraps a GL10 handle so tiles can compare contexts by identity.
 */
package com.lge.gallery.vr.viewer.tile;

import javax.microedition.khronos.opengles.GL10;

public class GlContext {
    public final GL10 gl;
    public GlContext(GL10 gl) {
        this.gl = gl;
    }
}
