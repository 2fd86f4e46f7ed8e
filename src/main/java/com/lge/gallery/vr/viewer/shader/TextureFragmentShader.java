/*
 * Fragment shader used by both programs. When uIsInit is 1 it samples uTexture at the interpolated
 * coordinate; otherwise it outputs the flat uColor. In both cases the alpha is replaced by
 * uGlobalAlpha, which is how the renderer fades content in. It declares no attributes, so
 * bindAttributes does nothing, and after linking it caches the four uniform locations in the
 * inherited fields.
 */
package com.lge.gallery.vr.viewer.shader;

import android.opengl.GLES20;

public class TextureFragmentShader extends Uniforms {
    private static final String textureUniformName = "uTexture";
    private static final String colorUniformName = "uColor";
    private static final String isInitUniformName = "uIsInit";
    private static final String globalAlphaUniformName = "uGlobalAlpha";

    /**
     * uIsInit is an int uniform, so callers set it with glUniform1i; the texture's own alpha is
     * discarded.
     */
    private static final String fragmentSource = "precision highp float;\n" + "varying vec2 v_TexCoord;\n"
            + "uniform sampler2D " + textureUniformName + ";\n" + "uniform vec4 "
            + colorUniformName + ";\n" + "uniform int " + isInitUniformName + ";\n"
            + "uniform float " + globalAlphaUniformName + ";\n" + "void main()  \n" + "{            \n"
            + "    if (" + isInitUniformName + " == 1) { \n" + "        gl_FragColor = texture2D("
            + textureUniformName + ", v_TexCoord);\n" + "        gl_FragColor.a = "
            + globalAlphaUniformName + ";\n" + "    } else { \n" + "        gl_FragColor = "
            + colorUniformName + ";\n" + "        gl_FragColor.a = " + globalAlphaUniformName
            + ";\n" + "    } \n" + "}    \n";

    public TextureFragmentShader() {
        super(ShaderType.FRAGMENT, fragmentSource);
    }

    @Override
    public void bindAttributes(int programId) {
        // NOP
    }

    @Override
    public void getUniformLocations(int programId) {
        textureLocation = GLES20.glGetUniformLocation(programId, textureUniformName);
        colorLocation = GLES20.glGetUniformLocation(programId, colorUniformName);
        isInitLocation = GLES20.glGetUniformLocation(programId, isInitUniformName);
        globalAlphaLocation = GLES20.glGetUniformLocation(programId, globalAlphaUniformName);
    }
}
