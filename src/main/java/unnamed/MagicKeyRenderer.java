/*
 * Renders a full-screen shader effect with OpenGL ES 2.0, steered by uniforms for elapsed time,
 * surface size, display rotation, press progress, button height and colour-change progress. The
 * constructor loads both shader sources from raw resources. onSurfaceCreated compiles and links
 * them, looks up attribute and uniform locations, and binds a two-triangle quad once.
 * onSurfaceChanged records the viewport size and rotation, and onDrawFrame advances the clock and
 * uploads the current field values each frame. Callers set pressProgress, buttonY and
 * colorChangeProgress directly, and an optional listener is told when the surface is ready.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.WindowManager;

import com.hihonor.collectcenter.gesturecollect.animation.RippleAnimationManager;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MagicKeyRenderer implements GLSurfaceView.Renderer {

    private static final String TAG = "MagicKeyRender";
    public final String vertexShaderSource;
    public final String fragmentShaderSource;
    public int programId;
    public int aPositionLocation;
    public int aTexCoordLocation;
    public int timeLocation;
    public int sceneLocation;
    public int displayOrientationLocation;
    public int colorChangeLocation;
    public float displayOrientation = 0.f;
    public int pressLocation;
    public int buttonYLocation;
    public int diffusionTimeLocation;
    public float buttonY = 0.3F;
    public FloatBuffer vertexBuffer;
    public float colorChangeProgress = 0.0f;
    public final Context context;
    /**
     * Wall-clock time of the previous frame; zero means no frame has been timed yet, so the first
     * delta is skipped.
     */
    public long lastFrameTimeMillis = 0;

    /**
     * Seconds accumulated across frames and sent as uTime.
     */
    public float elapsedTime = 0.0f;

    /**
     * Five floats per vertex, x y z then u v, forming two triangles that cover clip space from -1
     * to 1.
     */
    public final float[] quadVertices = {
            1.0f, 1.0f, 0.0f, 1.0f, 1.0f,  // Top right
            1.0f, -1.0f, 0.0f, 1.0f, 0.0f, // Bottom right
            -1.0f, -1.0f, 0.0f, 0.0f, 0.0f, // Bottom left
            1.0f, 1.0f, 0.0f, 1.0f, 1.0f,  // Top right
            -1.0f, -1.0f, 0.0f, 0.0f, 0.0f, // Bottom left
            -1.0f, 1.0f, 0.0f, 0.0f, 1.0f // Top left
    };

    // 按下特效相关变量
    public float pressProgress = 0.0f; // 按下进度

    public float sceneWidth = 0.f; // 帧缓冲宽
    public float sceneHeight = 0.f; // 帧缓冲高
    public y43 surfaceCreatedListener;

    public MagicKeyRenderer(Context context) {
        this.context = context;
        this.vertexShaderSource = CommonUtils.readRawResource(context, RawResources.common_vertex);
        this.fragmentShaderSource = CommonUtils.readRawResource(context, RawResources.magickey_fragment);
    }

    @Override
    public void onDrawFrame(GL10 unused) {
        long currentTime = System.currentTimeMillis();
        // Adds the gap since the last frame in seconds, e.g. frames 16 ms apart add 0.016;
        // onSurfaceCreated stamps the time, so the first frame measures from setup.
        if (lastFrameTimeMillis != 0) {
            elapsedTime += (currentTime - lastFrameTimeMillis) * 0.001f;
        }
        lastFrameTimeMillis = currentTime;

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        GLES20.glUseProgram(programId);

        // The diffusion time uniform is always sent as zero here.
        GLES20.glUniform1f(diffusionTimeLocation, 0.0f);
        GLES20.glUniform2f(sceneLocation, sceneWidth, sceneHeight);
        GLES20.glUniform1f(pressLocation, pressProgress);
        GLES20.glUniform1f(buttonYLocation, buttonY);
        GLES20.glUniform1f(timeLocation, elapsedTime);
        GLES20.glUniform1f(colorChangeLocation, colorChangeProgress);
        GLES20.glUniform1f(displayOrientationLocation, displayOrientation);

        // Draws the six vertices of the quad bound in onSurfaceCreated; that attribute state is
        // not set again per frame.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
    }

    @Override
    public final void onSurfaceChanged(GL10 unused, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        sceneWidth = (float) width;
        sceneHeight = (float) height;
        // Display rotation 0 to 3 maps to the same number as a float for the shader; any other
        // value logs an error and falls back to 0.
        int displayRotation = ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getRotation();
        if (displayRotation != 0) {
            if (displayRotation != 1) {
                if (displayRotation != 2) {
                    if (displayRotation != 3) {
                        Log.e("MagicKeyRender", "setDisplayOrientation failed: invaild displayOrientation input");
                        displayOrientation = 0.0f;
                    } else {
                        displayOrientation = 3.0f;
                    }
                } else {
                    displayOrientation = 2.0f;
                }
            } else {
                displayOrientation = 1.0f;
            }
        } else {
            displayOrientation = 0.0f;
        }
        Log.i("MagicKeyRender", "onSurfaceChanged height: " + sceneHeight + "width: " + sceneWidth + "Rotation: " + displayRotation);
    }

    @Override
    public final void onSurfaceCreated(GL10 unused, EGLConfig eGLConfig) {
        Log.i(TAG, "onSurfaceCreated");
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        lastFrameTimeMillis = System.currentTimeMillis();

        int vertexShader = CommonUtils.compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderSource);
        GlLogger.logValue(vertexShader, "vertexShader = ", TAG);

        // Stays 0 if either shader fails to compile or the program fails to link, and the location
        // lookups below then run against program 0.
        int program = 0;
        if (vertexShader != 0) {
            int fragment = CommonUtils.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderSource);
            GlLogger.logValue(fragment, "fragmentShader = ", TAG);
            if (fragment != 0) {
                program = GLES20.glCreateProgram();
                if (program != 0) {
                    GLES20.glAttachShader(program, vertexShader);
                    GLES20.glAttachShader(program, fragment);
                    GLES20.glLinkProgram(program);
                    int[] linkStatus = new int[1];
                    GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
                    // A link status other than GL_TRUE (1) discards the program.
                    if (linkStatus[0] != 1) {
                        Log.d(TAG, "link program error");
                        GLES20.glDeleteProgram(program);
                        program = 0;
                    }
                }
                // Deleting only flags shaders that are still attached to the program, and the
                // linked program keeps working afterwards.
                GLES20.glDeleteShader(vertexShader);
                GLES20.glDeleteShader(fragment);
            } else {
                GLES20.glDeleteShader(vertexShader);
            }
        }

        programId = program;

        aPositionLocation = GLES20.glGetAttribLocation(programId, "aPosition");
        aTexCoordLocation = GLES20.glGetAttribLocation(programId, "aTexCoord");

        sceneLocation = GLES20.glGetUniformLocation(programId, "uScene");

        pressLocation = GLES20.glGetUniformLocation(programId, "uPress");
        buttonYLocation = GLES20.glGetUniformLocation(programId, "uButtonY");
        colorChangeLocation = GLES20.glGetUniformLocation(programId, "uColorChangeProgress");
        diffusionTimeLocation = GLES20.glGetUniformLocation(programId, "uDiffusionTime");
        timeLocation = GLES20.glGetUniformLocation(programId, "uTime");
        displayOrientationLocation = GLES20.glGetUniformLocation(programId, "uDisplayOrientation");

        // Four bytes per float, in native byte order, because GL reads this client-side array
        // directly.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(quadVertices.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        vertexBuffer = byteBuffer.asFloatBuffer();
        vertexBuffer.put(quadVertices);

        ((Buffer) vertexBuffer).position(0);
        // A stride of 20 bytes is five floats; position starts at float 0, and the texture
        // coordinate starts at float 3 after the reposition below.
        GLES20.glVertexAttribPointer(aPositionLocation, 3, GLES20.GL_FLOAT, false, 20, vertexBuffer);
        GLES20.glEnableVertexAttribArray(aPositionLocation);
        ((Buffer) vertexBuffer).position(3);
        GLES20.glVertexAttribPointer(aTexCoordLocation, 2, GLES20.GL_FLOAT, false, 20, vertexBuffer);
        GLES20.glEnableVertexAttribArray(aTexCoordLocation);

        GLES20.glEnable(GLES20.GL_BLEND);
        // Source colour times its alpha is added onto the destination, giving additive blending
        // over the transparent clear colour.
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);

        // Copied to a local before the null check; when set, it is cast to TaskDispatcher, and its
        // target and float array argument go to RippleAnimationManager.handleSurfaceCreated.
        y43 surfaceCreatedListener = this.surfaceCreatedListener;
        if (surfaceCreatedListener != null) {
            TaskDispatcher taskDispatcher = (TaskDispatcher) surfaceCreatedListener;
            RippleAnimationManager.handleSurfaceCreated((RippleAnimationManager) taskDispatcher.target, (float[]) taskDispatcher.argument);
        }
    }

    public void setSurfaceCreatedListener(y43 onSurfaceCreatedListener) {
        surfaceCreatedListener = onSurfaceCreatedListener;
    }

}
