/*
 * Shader program for the single-bitmap path: flipped texture coordinates with the shared texture
 * fragment shader.
 */
package com.lge.gallery.vr.viewer.shader;

public class TexturedProgram extends ShaderProgram {

    @Override
    protected VertexShaderBase createVertexShader() {
        return new TextureVertexShader();
    }

    @Override
    protected Uniforms createFragmentShader() {
        return new TextureFragmentShader();
    }

}
