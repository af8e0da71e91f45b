/*
 * Renders a swipe effect with OpenGL ES 2.0 on a GLSurfaceView's render thread. onSurfaceCreated
 * loads the background bitmap, picks a fragment shader by sideStyle, links the program, looks up
 * attribute and uniform locations, binds the interleaved vertex buffer and enables additive
 * blending. onSurfaceChanged then sets the viewport, stores the view size and turns pending pixel
 * positions into fractions of it, and onDrawFrame clears the frame. context, sideStyle and
 * vertices must be assigned before onSurfaceCreated, which dereferences all three.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class SwipeRenderer implements GLSurfaceView.Renderer {
    public Context context;
    public SwipeSideStyle sideStyle;

    /**
     * Each element must be a float[] with at least four entries; onSurfaceChanged reads indices 0
     * to 3 and treats a null list as empty.
     */
    public List rectList;
    public Bitmap bgColorBitmap;
    public Bitmap bgTextureBitmap;
    /**
     * Touch position as fractions of the view width and height, filled by onSurfaceChanged.
     */
    public float[] touchPoint;
    /**
     * Pending touch position in pixels; a negative value in either coordinate means nothing is
     * pending, and onSurfaceChanged resets both to -1 once consumed.
     */
    public float touchX;
    public float touchY;
    public FloatBuffer vertexBuffer; // 顶点坐标 uv_x uv_y

    /**
     * Interleaved vertex data, five floats per vertex: three position floats then two texture
     * coordinates.
     */
    public float[] vertices;
    public FloatBuffer texCoordBuffer;
    public int islandXHandle;
    public int islandYHandle;
    public float viewHeight;
    public float viewWidth;
    /**
     * Pixel offsets until the first onSurfaceChanged, fractions of the view size afterwards.
     */
    public float swipeOffsetX;
    public float swipeOffsetY;
    private boolean swipeOffsetNormalized;
    public String vertexShaderSource;
    public String fragmentShaderSource;
    public int program;
    public int positionHandle;
    public int texCoordHandle;

    public void setAnimEndListener(SwipeEventListener listener) {
    }

    /**
     * Takes over the bitmap: a null or recycled argument is logged and ignored, otherwise the
     * bitmap held before is recycled, so callers must stop using it.
     */
    public final void setBgColor(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            Log.e("SwipeRender", "bgColor is null or recycled");
            return;
        }
        if (bgColorBitmap != null && !bgColorBitmap.isRecycled()) {
            bgColorBitmap.recycle();
            bgColorBitmap = null;
        }
        bgColorBitmap = bitmap;
    }

    public void setOnSurfaceReadyListener(SurfaceReadyListener listener) {
    }

    public void setProgressListener(ProgressListener listener) {
    }

    public void setSwipeListener(SwipeEventListener listener) {
    }

    @Override
    public void onDrawFrame(GL10 unused) {
        long currentTimeMillis = System.currentTimeMillis();
        // Clears to the transparent black set in onSurfaceCreated.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        Log.e("SwipeRender","" + touchPoint + ",null," + islandXHandle + "," + islandYHandle );
    }

    @Override
    public final void onSurfaceChanged(GL10 unused, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        viewWidth = width;
        viewHeight = height;

        if (touchPoint == null) {
            touchPoint = new float[2];
        }
        // For a touch at x 540 on a 1080-pixel-wide view, touchPoint[0] becomes 0.5.
        if (touchX >= 0 && touchY >= 0) {
            touchPoint[0] = touchX / viewWidth;
            touchPoint[1] = touchY / viewHeight;
            touchX = -1;
            touchY = -1;
        }

        int arrLen = rectList == null
                ? 0 : rectList.size();
        if (arrLen > 0) {
            ArrayList copies = new ArrayList();
            for (Object obj : rectList) {
                float[] rect = (float[]) obj;
                // 复制一份
                copies.add(new float[]{rect[0], rect[1], rect[2], rect[3]});
            }
        }

        // This turns the pixel offsets into fractions of the view size, once.
        if (!swipeOffsetNormalized) {
            // Later size changes do not rescale, so the offsets stay fractions of the first
            // surface size; 216 pixels on a 1080-wide view becomes 0.2, and a zero size gives
            // infinite or NaN values.
            swipeOffsetX /= viewWidth;
            swipeOffsetY /= viewHeight;
            swipeOffsetNormalized = true;
        }

        Log.i("SwipeRender", "onSurfaceChanged height: " + viewHeight  + "width: " + viewWidth);
    }

    @Override
    public final void onSurfaceCreated(GL10 unused, EGLConfig config) {
        Log.i("SwipeRender", "onSurfaceCreated");
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        long currentTimeMillis = System.currentTimeMillis();

        // Goes through setBgColor, so a decode that returns null is logged and the bitmap held
        // before is kept.
        setBgColor(BitmapFactory.decodeResource(context.getResources(), ColorResources.bgcolor));

        vertexShaderSource = CommonUtils.readRawResource(context, RawResources.common_vertex);
        // Ordinals 0 to 3 select narrow, wide, nofly narrow and nofly wide; any other ordinal
        // falls back to the narrow shader.
        int style = sideStyle.ordinal();
        if (style == 0) {
            fragmentShaderSource = CommonUtils.readRawResource(context, RawResources.swipe_side_fragment_narrow);
        } else if (style == 1) {
            fragmentShaderSource = CommonUtils.readRawResource(context, RawResources.swipe_side_fragment_wide);
        } else if (style == 2) {
            fragmentShaderSource = CommonUtils.readRawResource(context, RawResources.swipe_side_fragment_nofly_narrow);
        } else if (style != 3) {
            fragmentShaderSource = CommonUtils.readRawResource(context, RawResources.swipe_side_fragment_narrow);
        } else {
            fragmentShaderSource = CommonUtils.readRawResource(context, RawResources.swipe_side_fragment_nofly_wide);
        }

        // compile both shaders and link them; any failure leaves the program at 0
        String vertexSource = vertexShaderSource;
        String fragmentSource = fragmentShaderSource;
        int vertexShader = CommonUtils.loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        LogUtils.logValue(vertexShader, "vertexShader = ", "ShaderUtils");
        int newProgram;
        if (vertexShader != 0) {
            int fragmentShader = CommonUtils.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
            LogUtils.logValue(fragmentShader, "fragmentShader = ", "ShaderUtils");
            if (fragmentShader != 0) {
                newProgram = GLES20.glCreateProgram();
                if (newProgram != 0) {
                    GLES20.glAttachShader(newProgram, vertexShader);
                    GLES20.glAttachShader(newProgram, fragmentShader);
                    GLES20.glLinkProgram(newProgram);
                    int[] linkStatus = new int[1];
                    GLES20.glGetProgramiv(newProgram, GLES20.GL_LINK_STATUS, linkStatus, 0);
                    if (linkStatus[0] != GLES20.GL_TRUE) {
                        Log.d("ShaderUtils", "link program error");
                        GLES20.glDeleteProgram(newProgram);
                        newProgram = 0;
                    }
                }
                // Attached shaders are deleted after linking; GL frees them only once the program
                // that holds them is deleted.
                GLES20.glDeleteShader(vertexShader);
                GLES20.glDeleteShader(fragmentShader);
            } else {
                // Without a fragment shader no program is created, so the vertex shader is
                // released at once.
                GLES20.glDeleteShader(vertexShader);
                newProgram = 0;
            }
        } else {
            newProgram = 0;
        }
        program = newProgram;
        if (program == 0) {
            Log.e("SwipeRender", "Shader program creation failed for type: " + sideStyle);
        }
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoord");
        int rectArrayHandle = GLES20.glGetUniformLocation(program, "uRectArray");
        int rectArrayCountHandle = GLES20.glGetUniformLocation(program, "uArrayCount");
        int cornorRatioHandle = GLES20.glGetUniformLocation(program, "uCornorRatio");
        int timeHandle = GLES20.glGetUniformLocation(program, "uTime");
        int sceneHandle = GLES20.glGetUniformLocation(program, "uScene");

        int sBgTextureHandle = GLES20.glGetUniformLocation(program, "sBgTexture");
        CommonUtils.loadBitmapTexture(bgTextureBitmap);
        int sBgColorHandle = GLES20.glGetUniformLocation(program, "sBgColor");
        CommonUtils.loadBitmapTexture(bgColorBitmap);
        islandXHandle = GLES20.glGetUniformLocation(program, "island_x");
        islandYHandle = GLES20.glGetUniformLocation(program, "island_y");

        int isRtlHandle = GLES20.glGetUniformLocation(program, "uIsRtl");

        // ========= 顶点缓冲区 =========
        ByteBuffer vertexByteBuffer = ByteBuffer.allocateDirect(vertices.length * 4);
        vertexByteBuffer.order(ByteOrder.nativeOrder());
        vertexBuffer = vertexByteBuffer.asFloatBuffer();
        vertexBuffer.put(vertices);
        vertexBuffer.position(0);
        // The stride of 5 * 4 = 20 bytes steps over one whole interleaved vertex.
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        // TexCoord
        vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);

        // ========= 启用混合 =========
        GLES20.glEnable(GLES20.GL_BLEND);
        // Additive blending: each fragment adds its colour scaled by its own alpha to what is
        // already drawn, without dimming it.
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
    }
}
