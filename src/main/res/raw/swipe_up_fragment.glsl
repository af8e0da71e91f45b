// Swipe-up effect, narrow: draws the screenshot (sBgTexture) as it is.
// The bitmap's top row is the texture's v = 0 and the quad gives the screen's top v = 1: v is flipped.
precision mediump float;
uniform sampler2D sBgTexture;
varying vec2 vTexCoord;

void main() {
    gl_FragColor = texture2D(sBgTexture, vec2(vTexCoord.x, 1.0 - vTexCoord.y));
}
