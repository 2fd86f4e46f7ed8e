// Sphere (and viewfinder) vertex shader: position scaled, turned by the eye rotation, then the
// view-projection; the texture coordinate goes through the SurfaceTexture matrix.
uniform mat4 uSTMatrix;
uniform mat4 uRotMatrix;
uniform mat4 uVPMatrix;
uniform float scale;
attribute vec4 vPosition;
attribute vec4 inputTextureCoordinate;
varying vec2 textureCoordinate;
void main() {
    gl_Position = uVPMatrix * uRotMatrix * vec4(vPosition.xyz * scale, 1.0);
    textureCoordinate = (uSTMatrix * inputTextureCoordinate).xy;
}
