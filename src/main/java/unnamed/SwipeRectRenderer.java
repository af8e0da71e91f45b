/*
 * Draws one textured quad through a custom shader and runs a two-second animation clock for it.
 * onSurfaceCreated compiles and links the program, looks up the attribute and uniform locations,
 * uploads the bitmap as a mipmapped texture and binds the interleaved vertex data.
 * onSurfaceChanged records the viewport size. onDrawFrame advances the clock and sends size, time,
 * rectangles, corner values, island position and proportion before drawing. Settings come from
 * public fields, and vertices and islandRect must be non-null before the GL thread reads them.
 */
package unnamed;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.util.Log;


import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class SwipeRectRenderer implements GLSurfaceView.Renderer {

    /**
     * glUniform4fv reads rectCount vec4 values from this buffer, so it needs at least rectCount *
     * 4 floats from its position.
     */
    public FloatBuffer rectBuffer;
    public float width;
    public float height;
    public float proportion;
    public int programId;
    public String vertexShaderSource;
    public String fragmentShaderSource;
    public FloatBuffer vertexBuffer;
    public int positionLocation;
    public int texCoordLocation;
    public int timeLocation;
    public float elapsedTime;
    public long lastFrameTime;
    public int sceneLocation;
    public int rectArrayLocation;
    public int arrayCountLocation;
    public int cornerRatioLocation;
    public int textureId;
    public Bitmap bitmap;
    public int bgTextureLocation;
    public int islandXLocation;
    public int islandYLocation;
    public float islandX;
    public float islandY;
    public boolean animating;
    /**
     * Interleaved data with five floats per vertex, x, y and z followed by two texture
     * coordinates; the draw uses six vertices, so at least 30 floats are needed.
     */
    public float[] vertices;
    public int rectCount;
    /**
     * Needs at least four values, which are sent as the uCornorRatio vec4 each frame.
     */
    public float[] islandRect;
    public AnimEndListener animEndListener;

    @Override
    public void onDrawFrame(GL10 gl10) {
        long currentTimeMillis = System.currentTimeMillis();
        // A zero timestamp means there was no previous frame, so that frame only records the time;
        // onSurfaceCreated sets it, so the clock normally starts there.
        if (this.lastFrameTime != 0) {
            if (this.animating) {
                // Milliseconds since the last frame are added as seconds; a 16 ms frame adds
                // 0.016, so about 125 such frames pass 2.
                float elapsed = this.elapsedTime + (((float) (currentTimeMillis - this.lastFrameTime)) * 0.001f);
                this.elapsedTime = elapsed;
                // After 2 seconds the listener fires once and animating stops; elapsedTime keeps
                // its last value. With no listener the clock keeps running.
                if (elapsed > 2.0f && this.animEndListener != null) {
                    Log.i("SwipeRender", "Animation is End");
                    this.animEndListener.onAnimEnd();
                    this.animating = false;
                }
            }
        }
        this.lastFrameTime = currentTimeMillis;
        GLES20.glClear(16384);
        GLES20.glUseProgram(this.programId);
        GLES20.glUniform1f(this.islandXLocation, this.islandX);
        GLES20.glUniform1f(this.islandYLocation, this.islandY);
        GLES20.glUniform2f(this.sceneLocation, this.width, this.height);
        GLES20.glUniform1f(this.timeLocation, this.elapsedTime);
        // uRectArray gets rectCount vec4 values and uArrayCount gets the same count.
        GLES20.glUniform4fv(this.rectArrayLocation, this.rectCount, this.rectBuffer);
        GLES20.glUniform1i(this.arrayCountLocation, this.rectCount);
        float[] fArr = this.islandRect;
        GLES20.glUniform4f(this.cornerRatioLocation, fArr[0], fArr[1], fArr[2], fArr[3]);
        float f = this.proportion;
        int i = this.programId;
        String str = "uProportion";
        // The uProportion location is looked up on each frame rather than stored.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(i, str), f);
        // The texture is bound to unit 0, and the sampler uniform is set to 0 to match.
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(3553, this.textureId);
        GLES20.glUniform1i(this.bgTextureLocation, 0);
        GLES20.glDrawArrays(4, 0, 6);
    }

    @Override
    public final void onSurfaceChanged(GL10 gl10, int width, int height) {
        // The viewport follows the surface, and the stored size reaches the shader as uScene on
        // the next frame.
        GLES20.glViewport(0, 0, width, height);
        this.width = (float) width;
        this.height = (float) height;
        float f = this.islandX;
        float f2 = this.islandY;
        this.islandX = f;
        this.islandY = f2;
        Log.i("SwipeRender", "onSurfaceChanged height: " + this.height + "width: " + this.width);
    }

    @Override
    public final void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
        Log.i("SwipeRender", "onSurfaceCreated");
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        this.lastFrameTime = System.currentTimeMillis();
        int vertexShader = CommonUtils.compileShader(35633, this.vertexShaderSource);
        GlLogger.logValue(vertexShader, "vertexShader = ", "SwipeRender");
        int glCreateProgram;
        // A zero shader or program id marks failure at that stage, and every failure path ends
        // with programId 0.
        if (vertexShader != 0) {
            int fragmentShader = CommonUtils.compileShader(35632, this.fragmentShaderSource);
            GlLogger.logValue(fragmentShader, "fragmentShader = ", "SwipeRender");
            if (fragmentShader != 0) {
                glCreateProgram = GLES20.glCreateProgram();
                if (glCreateProgram != 0) {
                    GLES20.glAttachShader(glCreateProgram, vertexShader);
                    GLES20.glAttachShader(glCreateProgram, fragmentShader);
                    GLES20.glLinkProgram(glCreateProgram);
                    int[] iArr = new int[1];
                    GLES20.glGetProgramiv(glCreateProgram, 35714, iArr, 0);
                    if (iArr[0] != 1) {
                        Log.d("SwipeRender", "link program error");
                        GLES20.glDeleteProgram(glCreateProgram);
                        glCreateProgram = 0;
                    }
                }
                // The shaders can be deleted after linking, because the program keeps them
                // attached until it is itself deleted.
                GLES20.glDeleteShader(vertexShader);
                GLES20.glDeleteShader(fragmentShader);
            } else {
                GLES20.glDeleteShader(vertexShader);
                glCreateProgram = 0;
            }
        } else {
            glCreateProgram = 0;
        }
        this.programId = glCreateProgram;
        this.positionLocation = GLES20.glGetAttribLocation(glCreateProgram, "aPosition");
        this.texCoordLocation = GLES20.glGetAttribLocation(this.programId, "aTexCoord");
        this.sceneLocation = GLES20.glGetUniformLocation(this.programId, "uScene");
        this.timeLocation = GLES20.glGetUniformLocation(this.programId, "uTime");
        this.rectArrayLocation = GLES20.glGetUniformLocation(this.programId, "uRectArray");
        this.arrayCountLocation = GLES20.glGetUniformLocation(this.programId, "uArrayCount");
        this.cornerRatioLocation = GLES20.glGetUniformLocation(this.programId, "uCornorRatio");
        this.timeLocation = GLES20.glGetUniformLocation(this.programId, "uTime");
        this.sceneLocation = GLES20.glGetUniformLocation(this.programId, "uScene");
        this.bgTextureLocation = GLES20.glGetUniformLocation(this.programId, "sBgTexture");
        Bitmap bitmap2 = this.bitmap;
        int[] iArr2 = new int[1];
        GLES20.glGenTextures(1, iArr2, 0);
        int newTextureName = iArr2[0];
        // If no texture name is generated or there is no bitmap, textureId ends up 0; a name that
        // was generated is freed when the bitmap is null.
        if (newTextureName == 0) {
            Log.e("SwipeRender", "Could not generate a new OpenGL texture");
            iArr2[0] = 0;
        } else if (bitmap2 != null) {
            GLES20.glBindTexture(3553, newTextureName);
            // Edges are clamped on both axes; minification uses mipmap filtering and magnification
            // is linear, so mipmaps are built after the upload.
            GLES20.glTexParameteri(3553, 10242, 33071);
            GLES20.glTexParameteri(3553, 10243, 33071);
            GLES20.glTexParameteri(3553, 10241, 9987);
            GLES20.glTexParameteri(3553, 10240, 9729);
            GLUtils.texImage2D(3553, 0, bitmap2, 0);
            GLES20.glGenerateMipmap(3553);
            // The bitmap is kept after the upload, since a new EGL context runs onSurfaceCreated
            // again and uploads it anew.
            GLES20.glBindTexture(3553, 0);
        } else {
            GLES20.glDeleteTextures(1, iArr2, 0);
            iArr2[0] = 0;
        }
        this.textureId = iArr2[0];
        this.islandXLocation = GLES20.glGetUniformLocation(this.programId, "island_x");
        this.islandYLocation = GLES20.glGetUniformLocation(this.programId, "island_y");
        float[] fArr = this.vertices;
        // Direct, native-order memory lets GL read the floats in place; the buffer stays in a
        // field because the attribute pointers below read from it at each draw.
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(fArr.length * 4);
        allocateDirect.order(ByteOrder.nativeOrder());
        this.vertexBuffer = allocateDirect.asFloatBuffer();
        this.vertexBuffer.put(fArr);
        ((Buffer) this.vertexBuffer).position(0);
        // A stride of 20 bytes is five floats: position takes the first three, then the buffer is
        // moved to float 3 so texture coordinates take the next two.
        GLES20.glVertexAttribPointer(this.positionLocation, 3, 5126, false, 20, this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.positionLocation);
        ((Buffer) this.vertexBuffer).position(3);
        GLES20.glVertexAttribPointer(this.texCoordLocation, 2, 5126, false, 20, this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.texCoordLocation);
        // Blending multiplies the source by its alpha and keeps the destination unchanged, so
        // drawn colour adds to what is already there.
        GLES20.glEnable(3042);
        GLES20.glBlendFunc(770, 1);
    }

    /**
     * A listener set after the clock has already passed 2 seconds fires on the next frame that is
     * still animating.
     */
    public void setAnimEndListener(AnimEndListener dispatcher) {
        this.animEndListener = dispatcher;
    }
}
