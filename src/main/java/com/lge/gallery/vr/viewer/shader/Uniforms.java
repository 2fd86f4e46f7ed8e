package com.lge.gallery.vr.viewer.shader;

/**
 * Subclasses fill these locations in getUniformLocations. Until then each location holds 0.
 */
public abstract class Uniforms extends Shader {

    protected int textureLocation;
    protected int colorLocation;
    protected int isInitLocation;
    protected int globalAlphaLocation;

    public Uniforms(ShaderType type, String shaderStr) {
        super(type, shaderStr);
    }

    public int getTextureLocation() {
        return textureLocation;
    }

    public int getColorLocation() {
        return colorLocation;
    }

    public int getIsInitLocation() {
        return isInitLocation;
    }

    public int getGlobalAlphaLocation() {
        return globalAlphaLocation;
    }

}
