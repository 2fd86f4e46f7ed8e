package com.lge.gallery.vr.viewer.shader;

/**
 * Subclasses fill these handles in onProgramLinked. Until then each handle holds 0.
 */
public abstract class FragmentShader extends Shader {

    protected int mTextureSampler;
    protected int mColorUniformHandle;
    protected int mIsTextureSetHandle;
    protected int mAlphaUniformHandle;

    public FragmentShader(ShaderType type, String shaderStr) {
        super(type, shaderStr);
    }

    public int getTextureSamplerHandle() {
        return mTextureSampler;
    }

    public int getColorUniformHandle() {
        return mColorUniformHandle;
    }

    public int getTextureFlagUniformHandle() {
        return mIsTextureSetHandle;
    }

    public int getAlphaUniformHandle() {
        return mAlphaUniformHandle;
    }

}
