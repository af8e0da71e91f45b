/*
 * Draws a full-screen animated glow that spreads as a circle from a fixed point, acting as a
 * GLSurfaceView renderer. onSurfaceCreated builds the shader program, looks up its attribute and
 * uniform locations and binds an interleaved quad. onSurfaceChanged records the surface size
 * rounded to even numbers and maps the display rotation to an orientation code. onDrawFrame pushes
 * the size, orientation, radius, progress and alpha fields as uniforms and draws. radius, progress
 * and alpha have no setters here, so each frame reads whatever values they hold at that moment.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SimpSideRippleRenderer implements GLSurfaceView.Renderer {
    public final Context context;
    public FloatBuffer vertexBuffer;

    /**
     * Surface size in pixels, rounded down to even numbers in onSurfaceChanged and zero until
     * then; the shader divides height by width.
     */
    public float sceneWidth = 0;
    public float sceneHeight = 0;
    /**
     * Six vertices that form two triangles covering clip space from -1 to 1. Each vertex is x, y,
     * z followed by a texture coordinate u, v: five floats per vertex, 30 in all. u runs 0 to 1
     * from left to right and v runs 0 to 1 from bottom to top.
     */
    public final float[] vertices = {
            1.0f, 1.0f, 0.0f,   // 右上角
            1.0f, 1.0f,
            1.0f, -1.0f, 0.0f,  // 右下角
            1.0f, 0.0f,
            -1.0f, -1.0f, 0.0f, // 左下角
            0.0f, 0.0f,
            1.0f, 1.0f, 0.0f,   // 右上角
            1.0f, 1.0f,
            -1.0f, -1.0f, 0.0f, // 左下角
            0.0f, 0.0f,
            -1.0f, 1.0f, 0.0f,  // 左上角
            0.0f, 1.0f
    };
    /**
     * Zero when either shader failed to compile or the link failed.
     */
    public int programId;
    /**
     * Locations are valid only for the programId they were queried from in onSurfaceCreated.
     */
    public int radiusLocation;
    public int alphaLocation;
    public int progressLocation;
    public int sceneLocation;
    public int centerLocation;
    public int positionLocation;
    public int texCoordLocation;
    /**
     * radius becomes uRadius, which the shader uses as the 0..1 growth of the scan circle;
     * progress moves the colored blobs; alpha scales the whole output.
     */
    public float radius = 0;
    public float progress = 0;
    public float alpha = 0;
    /**
     * Orientation code from 1 to 4, set from the display rotation; it starts at 1, the code used
     * for no rotation.
     */
    public int displayOrientation = 1;

    public SimpSideRippleRenderer(Context context) {
        this.context = context;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Clears to the transparent color set in onSurfaceCreated, so additive blending does not
        // pile up across frames.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // 使用着色器程序
        GLES20.glUseProgram(programId);

        // 设置参数
        GLES20.glUniform2f(sceneLocation, sceneWidth, sceneHeight);
        // Fixed origin of the scan circle, given as a point at x 1.2 on the shader's rotated,
        // aspect-corrected axes rather than in pixels.
        GLES20.glUniform2f(centerLocation, 1.2f, 0.0f);
        GLES20.glUniform1f(radiusLocation, radius);
        GLES20.glUniform1f(progressLocation, progress);
        GLES20.glUniform1f(alphaLocation, alpha);
        // The value from StringFormatter.decrement is what the shader receives. The shader rotates
        // its coordinates by that value times a quarter turn, and when the value equals 1 or 3 it
        // rescales x by the aspect ratio and inverts the ratio. The location is looked up by name
        // every frame because no field caches it.
        float displayOrientationDecrement = StringFormatter.decrement(this.displayOrientation);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "uDisplayOrientation"), displayOrientationDecrement);

        // 绘制一个长方形
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // 宽高设置为偶数
        sceneWidth = width & ~1;
        sceneHeight = height & ~1;

        // 横竖屏判断
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Rotation 0 maps to 1, 90 to 4, 180 to 3 and 270 to 2; any other value is logged and
        // falls back to 1.
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                displayOrientation = 1;
                break;
            case Surface.ROTATION_90:
                displayOrientation = 4;
                break;
            case Surface.ROTATION_180:
                displayOrientation = 3;
                break;
            case Surface.ROTATION_270:
                displayOrientation = 2;
                break;
            default:
                Log.e("SimpSideRippleRender", "setDisplayOrientation failed: invaild displayOrientation input");
                displayOrientation = 1;
                break;
        }
        String orientationName = null;
        // The name is used only in the log line below; a code outside 1 to 4 leaves it null, which
        // the concatenation prints as "null".
        switch (this.displayOrientation) {
            case 1:
                orientationName = "BOTTOM";
                break;
            case 2:
                orientationName = "LEFT";
                break;
            case 3:
                orientationName = "UP";
                break;
            case 4:
                orientationName = "RIGHT";
                break;
            default:
                break;
        }
        Log.i("SimpSideRippleRender", "setDisplayOrientation: " + orientationName);
        Log.i("SimpSideRippleRender", "onSurfaceChanged height: " + sceneHeight + "width: " + sceneWidth);
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Log.i("SimpSideRippleRender", "onSurfaceCreated");
        // 设置清屏颜色为黑色
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);

        // Passes each vertex position through unchanged and hands its texture coordinate to the
        // fragment stage. The layout qualifiers pin aPosition to location 0 and aTexCoord to
        // location 1, and the version line needs an OpenGL ES 3.2 context.
        String vertexShaderCode = "#version 320 es\n" +
                "precision highp float;\n" +
                "\n" +
                "layout(location = 0) in vec3 aPosition;\n" +
                "layout(location = 1) in vec2 aTexCoord;\n" +
                "out vec2 v_texCoord;\n" +
                "\n" +
                "void main() {\n" +
                "    gl_Position = vec4(aPosition, 1.0);\n" +
                "    v_texCoord = aTexCoord;\n" +
                "}";
        // 编译顶点着色器
        int vertexShader = CommonUtils.compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
        LogUtils.logIntValue(vertexShader, "vertexShader = ", "SimpSideRippleRender");

        // For each pixel, maps the texture coordinate to -1..1, corrects for aspect and rotates by
        // the orientation, then builds a background of four soft colored blobs whose centers
        // circle as uProgress changes. The background shows only inside a circle around uCenter
        // whose radius grows from 0 to 0.683 times the aspect ratio plus 1.45 as uRadius goes from
        // 0 to 1, with a white ring at its edge. The output blends 0.7 of the colored part with
        // 0.2 of the ring, both already scaled by uAlpha.
        String fragmentShaderCode = "#version 320 es\n" +
                "precision highp float;\n" +
                "\n" +
                "uniform vec2 uScene;\n" +
                "uniform vec2 uCenter;\n" +
                "uniform float uRadius;\n" +
                "uniform float uProgress;\n" +
                "uniform float uAlpha;\n" +
                "uniform float uDisplayOrientation;\n" +
                "#define PI 3.14159265\n" +
                "\n" +
                "in vec2 v_texCoord;\n" +
                "out vec4 fragColor;\n" +
                "\n" +
                "// 颜色混合\n" +
                "vec4 mixColor(vec4 x, vec4 y, float a) {\n" +
                "    vec4 result;\n" +
                "    result = y * a + (1. - y.a * a) * x;\n" +
                "    return result;\n" +
                "}\n" +
                "\n" +
                "float sdCircle( vec2 p, float r )\n" +
                "{\n" +
                "    return length(p) - r;\n" +
                "}\n" +
                "\n" +
                "vec4 colorfulBG(vec2 uv) {\n" +
                "    // 流光彩色背景\n" +
                "    float circleAngle = 4. * uProgress / PI;\n" +
                "    // 6DAAFF\n" +
                "    vec4 colorfulBG = vec4(109. / 255., 170. / 255., 255. / 255., 1.0);\n" +
                "    circleAngle += 0.5 * PI;\n" +
                "    // FFD777\n" +
                "    vec2 center1 = vec2(0. + 1.5 * cos(circleAngle), 2. + 2. * sin(1.3 * circleAngle));\n" +
                "    vec4 circle1 = (1. - smoothstep(0.6, 1.3, length(uv - center1))) * vec4(255. / 255., 215. / 255., 119. / 255., 1.0);\n" +
                "    vec4 circle12 = (1. - smoothstep(1.1, 2.1, length(uv - center1))) * vec4(255. / 255., 128. / 255., 151. / 255., 1.0);\n" +
                "    vec4 circle13 = (1. - smoothstep(1.7, 2.6, length(uv - center1))) * vec4(172. / 255., 118. / 255., 255. / 255., 1.0);\n" +
                "    circle1 = mixColor(circle13, mixColor(circle12, circle1, 1.), 1.);\n" +
                "\n" +
                "    circleAngle += PI;\n" +
                "    // D5A2FF\n" +
                "    vec2 center2 = vec2(0. + cos(1.5 * circleAngle), -0.5 + sin(circleAngle));\n" +
                "    vec4 circle2 = (1. - smoothstep(0.0, 3., length(uv - center2))) * vec4(213. / 255., 162. / 255., 255. / 255., 1.0);\n" +
                "    // FF8FA5\n" +
                "    vec2 center3 = vec2(0. + cos(-circleAngle), -0.5 + sin(-1.5 * circleAngle));\n" +
                "    vec4 circle3 = (1. - smoothstep(0.0, 3., length(uv - center3))) * vec4(255. / 255., 143. / 255., 165. / 255., 1.0);\n" +
                "    // 7EDAFF\n" +
                "    vec2 center4 = vec2(0. + cos(-circleAngle), -0.5 + sin(1.5 * circleAngle));\n" +
                "    vec4 circle4 = (1. - smoothstep(0.0, 3., length(uv - center4))) * vec4(126. / 255., 218. / 255., 255. / 255., 1.0);\n" +
                "    colorfulBG = mixColor(colorfulBG, circle2, 1.);\n" +
                "    colorfulBG = mixColor(colorfulBG, circle3, 1.);\n" +
                "    colorfulBG = mixColor(colorfulBG, circle4, 1.);\n" +
                "    colorfulBG = mixColor(colorfulBG, circle1, 1.);\n" +
                "    return colorfulBG;\n" +
                "}\n" +
                "\n" +
                "vec4 colorfulScan(float aspectRatio, float moveTime, vec2 uv, vec4 colorfulBG) {\n" +
                "    // 扫描\n" +
                "    float circleR = mix(0.0, 0.683 * aspectRatio + 1.45, moveTime);\n" +
                "    float sdCircled = sdCircle(uv - uCenter, circleR);\n" +
                "    vec4 scan = uAlpha * (1. - smoothstep(0., 0.8, sdCircled)) * colorfulBG;\n" +
                "    return scan;\n" +
                "}\n" +
                "\n" +
                "vec4 whiteScan(float moveTime, float aspectRatio, vec2 uv, float rOffect) {\n" +
                "    // 顶部白光\n" +
                "    float circleR = mix((0.0 + rOffect) * aspectRatio, (0.683 + rOffect) * aspectRatio + 1.45, moveTime);\n" +
                "    float sdCircled = sdCircle(uv - uCenter, circleR);\n" +
                "    vec4 whiteLight = uAlpha * (1. - smoothstep(0.2, 0.6, sdCircled)) * smoothstep(-0.4, 0.2, sdCircled) * vec4(1.);\n" +
                "    return whiteLight;\n" +
                "}\n" +
                "\n" +
                "vec2 rotateUV(vec2 uv, vec2 center, float r, float s) {\n" +
                "    vec2 tmp_uv = uv - center;\n" +
                "    vec2 res_uv;\n" +
                "    res_uv.x = tmp_uv.x * cos(r) - tmp_uv.y * sin(r);\n" +
                "    res_uv.y = tmp_uv.x * sin(r) + tmp_uv.y * cos(r);\n" +
                "    res_uv /= max(s, 0.0001);\n" +
                "    res_uv += center;\n" +
                "    return res_uv;\n" +
                "}\n" +
                "\n" +
                "void main() {\n" +
                "    float aspectRatio = uScene.y / uScene.x;\n" +
                "    // v_texCoord 从左到右0-1 从下到上 0-1\n" +
                "    // x左到右:-1 - 1 y下到上:-1 - 1\n" +
                "    vec2 uv = 2.0 * v_texCoord - 1.;\n" +
                "    // x左到右:-1 - 1 y下到上:-y/x - y/x\n" +
                "    vec2 yuv = vec2(uv.x, uv.y * aspectRatio);\n" +
                "\n" +
                "    if (uDisplayOrientation == 1. || uDisplayOrientation == 3.) {\n" +
                "        yuv = vec2(uv.x / aspectRatio, uv.y);\n" +
                "        aspectRatio = 1. / aspectRatio;\n" +
                "    }\n" +
                "    yuv = rotateUV(yuv, vec2(0., 0.), uDisplayOrientation * PI / 2., 1.);\n" +
                "\n" +
                "    // 运动控制\n" +
                "    float moveTime = uRadius;\n" +
                "\n" +
                "    vec4 colorfulBG = colorfulBG(yuv);\n" +
                "    vec4 colorfulScan = colorfulScan(aspectRatio, moveTime, yuv, colorfulBG);\n" +
                "    vec4 whiteScan = whiteScan(moveTime, aspectRatio, yuv, 0.);\n" +
                "\n" +
                "    vec4 scan = mixColor(0.7 * colorfulScan, 0.2 * whiteScan, 1.);\n" +
                "    fragColor = scan;\n" +
                "}";

        // 创建着色器程序并链接
        int newProgramId;
        // Each stage runs only if the one before it succeeded. Any failure leaves newProgramId at
        // 0, and on that path a shader that did compile is deleted.
        if (vertexShader != 0) {
            // 编译片段着色器
            int fragmentShader = CommonUtils.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);
            LogUtils.logIntValue(fragmentShader, "fragmentShader = ", "SimpSideRippleRender");
            if (fragmentShader != 0) {
                newProgramId = GLES20.glCreateProgram();
                if (newProgramId != 0) {
                    GLES20.glAttachShader(newProgramId, vertexShader);
                    GLES20.glAttachShader(newProgramId, fragmentShader);
                    GLES20.glLinkProgram(newProgramId);
                    int[] linkStatus = new int[1];
                    GLES20.glGetProgramiv(newProgramId, GLES20.GL_LINK_STATUS, linkStatus, 0);
                    // A failed link deletes the program and resets the id to 0, so later code sees
                    // the same value as after a compile failure.
                    if (linkStatus[0] != GLES20.GL_TRUE) {
                        Log.d("SimpSideRippleRender", "link program error");
                        GLES20.glDeleteProgram(newProgramId);
                        newProgramId = 0;
                    }
                }
                // 删除着色器，不再需要
                GLES20.glDeleteShader(vertexShader);
                GLES20.glDeleteShader(fragmentShader);
            } else {
                GLES20.glDeleteShader(vertexShader);
                newProgramId = 0;
            }
        } else {
            newProgramId = 0;
        }
        // programId may be 0 here, and the lookups below still run with it.
        programId = newProgramId;

        positionLocation = GLES20.glGetAttribLocation(programId, "aPosition");
        texCoordLocation = GLES20.glGetAttribLocation(programId, "aTexCoord");
        sceneLocation = GLES20.glGetUniformLocation(programId, "uScene");
        centerLocation = GLES20.glGetUniformLocation(programId, "uCenter");
        progressLocation = GLES20.glGetUniformLocation(programId, "uProgress");
        radiusLocation = GLES20.glGetUniformLocation(programId, "uRadius");
        alphaLocation = GLES20.glGetUniformLocation(programId, "uAlpha");

        // 创建顶点缓冲区
        ByteBuffer bb = ByteBuffer.allocateDirect(vertices.length * 4);
        bb.order(ByteOrder.nativeOrder());
        vertexBuffer = bb.asFloatBuffer();
        vertexBuffer.put(vertices);
        // Rewinds the buffer, because put advanced the position to the end.
        vertexBuffer.position(0);

        // 设置顶点属性指针
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);
        // Moving to float 3 makes the next pointer start at the first u, so texture coordinates
        // are read from a 12-byte offset with the same stride. The buffer stays in a field because
        // GL reads it again at every draw.
        vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        // 启用 Alpha 混合模式
        GLES20.glEnable(GLES20.GL_BLEND);
        // Source color times source alpha is added to what is already in the framebuffer, so
        // overlapping output brightens rather than covers.
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
    }
}
