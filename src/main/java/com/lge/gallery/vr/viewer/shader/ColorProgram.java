/*
 * Shader program that pairs the texture fragment shader with a vertex shader passing texture
 * coordinates through unflipped.
 */
package com.lge.gallery.vr.viewer.shader;

public class ColorProgram extends ShaderProgram {

    @Override
    protected VertexShaderBase createVertexShader() {
        return new TextureVertexShader(false);
    }

    @Override
    protected Uniforms createFragmentShader() {
        return new TextureFragmentShader();
    }

}
