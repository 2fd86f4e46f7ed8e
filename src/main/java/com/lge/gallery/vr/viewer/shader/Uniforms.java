package com.lge.gallery.vr.viewer.shader;

/**
 * A fragment shader with the uniforms that the panorama renderer sets: the texture sampler, the
 * fill colour, the texture-ready flag and the global alpha. Subclasses read their locations in
 * getUniformLocations once the program is linked.
 */
public abstract class Uniforms extends Shader {
    protected int textureLocation = -1;
    protected int colorLocation = -1;
    protected int isInitLocation = -1;
    protected int globalAlphaLocation = -1;

    public Uniforms(ShaderType type, String source) {
        super(type, source);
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
