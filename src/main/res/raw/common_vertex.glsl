// Vertex shader of the full-screen effects: the quad's clip-space position (aPosition, x y z) and
// its texture coordinate (aTexCoord, u v), handed on to the fragment shader.
attribute vec3 aPosition;
attribute vec2 aTexCoord;
varying vec2 vTexCoord;

void main() {
    vTexCoord = aTexCoord;
    gl_Position = vec4(aPosition, 1.0);
}
