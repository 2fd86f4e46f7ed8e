/*
 * Vertex shader that multiplies a_Position by u_MVPMatrix and passes a_TextureCoord to the
 * fragment stage, either unchanged or with its v coordinate flipped. Both sources are assembled
 * once from a shared header and footer with one texture-coordinate line in between. Attributes are
 * bound to VertexShaderBase's fixed indices before linking, so draw calls can use those indices
 * directly; only the MVP location is looked up after linking.
 */
package com.lge.gallery.vr.viewer.shader;

import android.opengl.GLES20;

public class TextureVertexShader extends VertexShaderBase {
    private static final String positionAttributeName = "a_Position";
    private static final String texCoordAttributeName = "a_TextureCoord";
    private static final String mvpUniformName = "u_MVPMatrix";

    private static final String vertexHeaderSource = "attribute vec4 " + positionAttributeName
            + statementEnd + "uniform mat4 " + mvpUniformName + statementEnd + "attribute vec2 "
            + texCoordAttributeName + statementEnd + "varying vec2 v_TexCoord;\n"
            + "void main() \n" + "{ \n";
    private static final String vertexFooterSource = "     gl_Position = " + mvpUniformName + " * "
            + positionAttributeName + statementEnd + "} \n";
    /**
     * Flip example: the coordinate (0.25, 0.2) becomes (0.25, 0.8).
     */
    private static final String flipTexCoordSource = "     v_TexCoord = vec2(" + texCoordAttributeName
            + ".x, 1.0 - " + texCoordAttributeName + ".y)" + statementEnd;
    private static final String copyTexCoordSource = "     v_TexCoord = " + texCoordAttributeName
            + statementEnd;

    private static final String copyVertexSource = vertexHeaderSource + copyTexCoordSource + vertexFooterSource;
    private static final String flipVertexSource = vertexHeaderSource + flipTexCoordSource + vertexFooterSource;

    /**
     * The no-argument form flips; TexturedProgram uses it.
     */
    public TextureVertexShader() {
        this(true);
    }

    public TextureVertexShader(boolean vFlip) {
        super(ShaderType.VERTEX, vFlip ? flipVertexSource : copyVertexSource);
    }

    @Override
    public void bindAttributes(int programId) {
        GLES20.glBindAttribLocation(programId, VertexShaderBase.positionIndex, positionAttributeName);
        GLES20.glBindAttribLocation(programId, VertexShaderBase.texCoordIndex, texCoordAttributeName);
    }

    @Override
    public void getUniformLocations(int programId) {
        mvpLocation = GLES20.glGetUniformLocation(programId, mvpUniformName);
    }

}
