/*
 * Provides a fragment shader that paints either the sampled texture (when uIsInit is 1) or the
 * flat uColor, and in both branches replaces alpha with uGlobalAlpha. After the program links, it
 * looks up the four uniform locations into inherited handle fields, which callers use to set these
 * uniforms before drawing.
 */
package com.lge.gallery.vr.viewer.shader;

import android.opengl.GLES20;

public class DefaultFragmentShader extends FragmentShader {

    private static final String SHADER_STR =
        "precision highp float;\n" +
        "varying vec2 v_TexCoord;\n" +
        "uniform sampler2D uTexture;\n" +
        "uniform vec4 uColor;\n" +
        "uniform int uIsInit;\n" +
        "uniform float uGlobalAlpha;\n" +
        "void main()  \n" +
        "{            \n" +
        "    if (uIsInit == 1) { \n" +
        "        gl_FragColor = texture2D(uTexture, v_TexCoord);\n" +
        "        gl_FragColor.a = uGlobalAlpha;\n" +
        "    } else { \n" +
        "        gl_FragColor = uColor;\n" +
        "        gl_FragColor.a = uGlobalAlpha;\n" +
        "    } \n" +
        "}    \n";

    private static final String UNIFORM_INIT_FLAG = "uIsInit";
    private static final String UNIFORM_COLOR = "uColor";
    private static final String UNIFORM_GLOBAL_ALPHA = "uGlobalAlpha";
    private static final String TEXTURE_SAMPLER = "uTexture";

    public DefaultFragmentShader() {
        super(ShaderType.FRAGMENT, SHADER_STR);
    }

    @Override
    public void onProgramLinked(int programHandle) {
        // Locations are only valid for this linked program, and GLES returns -1 for a name the
        // linked program does not expose as an active uniform.
        mTextureSampler = GLES20.glGetUniformLocation(programHandle, TEXTURE_SAMPLER);
        mColorUniformHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_COLOR);
        mIsTextureSetHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_INIT_FLAG);
        mAlphaUniformHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_GLOBAL_ALPHA);
    }

    @Override
    public void bindAttribute(int programHandle) {
    }
}
