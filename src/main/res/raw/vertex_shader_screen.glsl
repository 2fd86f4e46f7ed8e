// Flat-screen vertex shader: model-view-projection of the plane, SurfaceTexture matrix on the
// texture coordinate.
uniform mat4 uSTMatrix;
uniform mat4 uMVPMatrix;
attribute vec4 vPosition;
attribute vec4 inputTextureCoordinate;
varying vec2 textureCoordinate;
void main() {
    gl_Position = uMVPMatrix * vPosition;
    textureCoordinate = (uSTMatrix * inputTextureCoordinate).xy;
}
