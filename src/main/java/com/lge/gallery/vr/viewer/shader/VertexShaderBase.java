/*
 * Vertex shader base with fixed attribute indices, 0 for position and 1 for texture coordinates,
 * which subclasses bind before linking. It also holds the MVP uniform location, which a subclass
 * fills in after linking.
 */
package com.lge.gallery.vr.viewer.shader;

public abstract class VertexShaderBase extends Shader {

    protected static final int positionIndex = 0;
    protected static final int texCoordIndex = 1;
    protected int mvpLocation;

    public VertexShaderBase(ShaderType shaderType, String shaderSource) {
        super(shaderType, shaderSource);
    }

    public int getPositionIndex() {
        return positionIndex;
    }

    public int getTexCoordIndex() {
        return texCoordIndex;
    }

    public int getMvpLocation() {
        return mvpLocation;
    }

}
