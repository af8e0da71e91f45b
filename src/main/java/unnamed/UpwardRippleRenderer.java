/*
 * Draws a full-screen OpenGL ES effect: a moving multicolour background lit by an upward-sweeping
 * parabolic band with a white edge. onSurfaceCreated builds the shader program, caches uniform
 * locations, points both vertex attributes at the interleaved quad and enables additive blending.
 * onSurfaceChanged sets the viewport, stores the rounded surface size and maps the display
 * rotation to an orientation code. onDrawFrame then uploads size, a fixed bottom-centre point,
 * radius, progress, alpha and the orientation code and draws the quad. The public radius, progress
 * and alpha fields are read every frame, so new values show on the next draw.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class UpwardRippleRenderer implements GLSurfaceView.Renderer {
    private static final String TAG = "SimpUpwardRippleRender";
    /**
     * Stays 0 when either shader fails to compile or the link fails.
     */
    public int programHandle;

    /**
     * Locations are queried by name in onSurfaceCreated; GL reports -1 for a name the linked
     * program does not expose, and uniform uploads to -1 are ignored.
     */
    public int aPositionLocation;
    public int aTexCoordLocation;
    public int uSceneLocation;
    public int uCenterLocation;
    public int uProgressLocation;
    public int uRadiusLocation;
    public int uAlphaLocation;

    /**
     * Direct, native-order copy of quadVertices that the attribute pointers read from; GL reads
     * client-side arrays at draw time, so it must stay referenced.
     */
    public FloatBuffer vertexBuffer;
    /**
     * Interleaved x, y, z, u, v per vertex: 5 floats or 20 bytes each, six vertices forming two
     * triangles that cover clip space from -1 to 1 with texture coordinates 0 to 1.
     */
    public final float[] quadVertices = {
            1.0f, 1.0f, 0.0f, 1.0f, 1.0f,// top right
            1.0f, -1.0f, 0.0f, 1.0f, 0.0f,// bottom right
            -1.0f, -1.0f, 0.0f, 0.0f, 0.0f,// bottom left
            1.0f, 1.0f, 0.0f, 1.0f, 1.0f,// top right
            -1.0f, -1.0f, 0.0f, 0.0f, 0.0f,// bottom left
            -1.0f, 1.0f, 0.0f, 0.0f, 1.0f // top left
    };

    /**
     * 窗口尺寸
     */
    public float surfaceWidth = 0.0f;
    /**
     * Uploaded as uScene, whose y over x gives the shader's aspect ratio; a 1080 by 2340 surface
     * gives about 2.17.
     */
    public float surfaceHeight = 0.0f;

    /**
     * Sent as uRadius, which the shader uses as the sweep position: 0 puts the band at its start
     * below the screen, 1 at its end above it.
     */
    public float radius = 0.0f;
    /**
     * Sent as uProgress; the background blobs orbit with an angle of 4 times progress over pi, so
     * progress pi/4 gives 1 radian before the fixed offsets are added.
     */
    public float progress = 0.0f;
    /**
     * Sent as uAlpha and multiplied into the whole output colour, alpha channel included, so 0
     * makes the effect vanish.
     */
    public float alpha = 0.0f;
    //定义窗口顺逆时针旋转的角度
    public int displayOrientation = 1;

    /**
     * Used only to reach the window manager for the display rotation.
     */
    public final Context context;

    public UpwardRippleRenderer(Context context) {
        this.context = context;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Clears to the transparent colour set in onSurfaceCreated before the additive draw.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        GLES20.glUseProgram(programHandle);
        GLES20.glUniform2f(uSceneLocation, surfaceWidth, surfaceHeight);
        // uCenter (0, -1) is the bottom middle in the shader's -1 to 1 space; the band travels
        // from y = (-1 - 0.25) × aspect to (-1 + 2.1) × aspect, so with aspect 2 it runs from -2.5
        // to 2.2, just beyond the scaled edges at -2 and 2.
        GLES20.glUniform2f(uCenterLocation, 0f, -1.0f);
        GLES20.glUniform1f(uRadiusLocation, radius);
        GLES20.glUniform1f(uProgressLocation, progress);
        GLES20.glUniform1f(uAlphaLocation, alpha);
        //传入当前窗口旋转角度
        int uDisplayOrientationLocation = GLES20.glGetUniformLocation(programHandle, "uDisplayOrientation");
        GLES20.glUniform1f(uDisplayOrientationLocation, StringFormatter.decrement(displayOrientation));

        // Six vertices from offset 0 make the two triangles of quadVertices, read through the
        // client-side pointers set in onSurfaceCreated.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
    }

    @Override
    public final void onSurfaceChanged(GL10 glUnused, int width, int height) {
        GLES20.glViewport(0, 0, width, height);

        // 宽高向下取偶数
        surfaceWidth = width & ~1;
        // Clearing the lowest bit rounds down to even: a 1081 by 2341 surface is stored as 1080 by
        // 2340, while even sizes stay unchanged.
        surfaceHeight = height & ~1;

        //  初始化并获取系统服务
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // 获取默认的显示设备对象
        Display display = windowManager.getDefaultDisplay();
        // 获取屏幕当前的旋转方向
        switch (display.getRotation()) {
            // Rotation maps to the codes named in orientationCodeToString: 0 to 1 (BOTTOM), 90 to
            // 4 (RIGHT), 180 to 3 (UP), 270 to 2 (LEFT).
            case Surface.ROTATION_90:
                displayOrientation = 4;
                break;
            case Surface.ROTATION_180:
                displayOrientation = 3;
                break;
            case Surface.ROTATION_270:
                displayOrientation = 2;
                break;
            case Surface.ROTATION_0:
                displayOrientation = 1;
                break;
            // Any other rotation value is logged as an error and falls back to code 1.
            default:
                Log.e(TAG, "setDisplayOrientation failed: invaild displayOrientation input");
                displayOrientation = 1;
                break;
        }
        Log.i(TAG, "setDisplayOrientation: " + UpwardRippleRenderer.orientationCodeToString(displayOrientation));

        Log.i(TAG,"onSurfaceChanged height: "+ surfaceHeight + "width: " + surfaceWidth);
    }

    @Override
    public final void onSurfaceCreated(GL10 glUnused, EGLConfig config) {
        Log.i(TAG, "onSurfaceCreated");
        // An all-zero clear colour leaves cleared pixels fully transparent black.
        GLES20.glClearColor(0f, 0f, 0f, 0f);

        String vertexShaderSource, fragmentShaderSource;
        // Passes each vertex position through unchanged and hands the texture coordinate to the
        // fragment stage; the attributes sit at fixed locations 0 and 1, though the code still
        // queries them by name.
        vertexShaderSource = "#version 320 es\n" +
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
        // Per pixel, maps the texture coordinate to -1..1 and stretches y by the aspect ratio so
        // circles stay round. colorBG blends four soft blobs, one made of three nested colour
        // rings, that orbit over a blue base as uProgress changes. scanColor lights pixels near a
        // parabola whose apex moves with uRadius, tints them with 0.8 of the background and adds a
        // white band 0.1 × aspect above it. The result is scaled by uAlpha.
        fragmentShaderSource = "#version 320 es\n" +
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
                "// 插值\n" +
                "vec4 mixColor(vec4 x, vec4 y, float a) {\n" +
                "    vec4 result;\n" +
                "    result = y * a + (1. - y.a * a) * x;\n" +
                "    return result;\n" +
                "}\n" +
                "\n" +
                "// k 宽度\n" +
                "float sdParabola( in vec2 pos, in float k )\n" +
                "{\n" +
                "    pos.x = abs(pos.x);\n" +
                "    pos.y = -pos.y;\n" +
                "    float ik = 1.0 / k;\n" +
                "    float p = ik * (pos.y - 0.5 * ik) / 3.0;\n" +
                "    float q = 0.25 * ik * ik * pos.x;\n" +
                "\n" +
                "    float h = q * q - p * p * p;\n" +
                "    float r = sqrt(abs(h));\n" +
                "\n" +
                "    float x = (h > 0.0) ?\n" +
                "    // 1 root\n" +
                "    pow(q + r,1.0 / 3.0) + pow(abs(q - r), 1.0 / 3.0) * sign(p) :\n" +
                "    // 3 roots\n" +
                "    2.0 * cos(atan(r, q) / 3.0) * sqrt(p);\n" +
                "\n" +
                "    float d = length(pos - vec2(x, k * x * x));\n" +
                "\n" +
                "    return (pos.x < x)? -d : d;\n" +
                "}\n" +
                "\n" +
                "vec4 colorBG(vec2 uv) {\n" +
                "    // 流光彩色背景\n" +
                "    float circleAngle = 4. * uProgress / PI;\n" +
                "    // 6391FF\n" +
                "    vec4 colorfulBG = vec4(99. / 255., 145. / 255., 255. / 255., 1.0);\n" +
                "    circleAngle += 0.5 * PI;\n" +
                "    // FFCF67\n" +
                "    vec2 center1 = vec2(0. + 1.5 * cos(circleAngle), 2. + 2. * sin(1.3 * circleAngle));\n" +
                "    vec4 circle1 = (1. - smoothstep(0.6, 1.3, length(uv - center1))) * vec4(255. / 255., 207. / 255., 103. / 255., 1.0);\n" +
                "    vec4 circle12 = (1. - smoothstep(1.1, 2.1, length(uv - center1))) * vec4(255. / 255., 128. / 255., 151. / 255., 1.0);\n" +
                "    vec4 circle13 = (1. - smoothstep(1.7, 2.6, length(uv - center1))) * vec4(172. / 255., 118. / 255., 255. / 255., 1.0);\n" +
                "    circle1 = mixColor(circle13, mixColor(circle12, circle1, 1.), 1.);\n" +
                "\n" +
                "    circleAngle += PI;\n" +
                "    // AC76FF\n" +
                "    vec2 center2 = vec2(0. + cos(1.5 * circleAngle), -0.5 + sin(circleAngle));\n" +
                "    vec4 circle2 = (1. - smoothstep(0.0, 3., length(uv - center2))) * vec4(172. / 255., 118. / 255., 255. / 255., 1.0);\n" +
                "    // FF8097\n" +
                "    vec2 center3 = vec2(0. + cos(-circleAngle), -0.5 + sin(-1.5 * circleAngle));\n" +
                "    vec4 circle3 = (1. - smoothstep(0.0, 3., length(uv - center3))) * vec4(255. / 255., 128. / 255., 151. / 255., 1.0);\n" +
                "    // 63E9FF\n" +
                "    vec2 center4 = vec2(0. + cos(-circleAngle), -0.5 + sin(1.5 * circleAngle));\n" +
                "    vec4 circle4 = (1. - smoothstep(0.0, 3., length(uv - center4))) * vec4(99. / 255., 233. / 255., 255. / 255., 1.0);\n" +
                "    colorfulBG = mixColor(colorfulBG, circle2, 1.);\n" +
                "    colorfulBG = mixColor(colorfulBG, circle3, 1.);\n" +
                "    colorfulBG = mixColor(colorfulBG, circle4, 1.);\n" +
                "    colorfulBG = mixColor(colorfulBG, circle1, 1.);\n" +
                "    return colorfulBG;\n" +
                "}\n" +
                "\n" +
                "vec4 scanColor(vec2 uv, float whiteLocation, float aspectRatio, float time, vec4 colorfulBG) {\n" +
                "    // 扫描\n" +
                "    vec2 centerStart = vec2(uCenter.x, (uCenter.y - 0.25) * aspectRatio);\n" +
                "    vec2 centerEnd = vec2(uCenter.x, (uCenter.y + 2.1) * aspectRatio);\n" +
                "    vec2 parabolaCenter = mix(centerStart, centerEnd, time);\n" +
                "    float sdParabolad = sdParabola(uv - parabolaCenter, 0.4);\n" +
                "    float waveParabolad = 1. - smoothstep(0., 0.7, sdParabolad);\n" +
                "    vec4 scan = waveParabolad * (0.8 * colorfulBG);\n" +
                "    // 顶部白光\n" +
                "    vec2 centerStart2 = vec2(uCenter.x, (uCenter.y - 0.25) * aspectRatio + whiteLocation * aspectRatio);\n" +
                "    vec2 centerEnd2 = vec2(uCenter.x, (uCenter.y + 2.1) * aspectRatio + whiteLocation * aspectRatio);\n" +
                "    vec2 parabolaCenter2 = mix(centerStart2, centerEnd2, time);\n" +
                "    float sdParabolad2 = sdParabola(uv - parabolaCenter2, 0.4);\n" +
                "    float waveParabolad2 = (1. - smoothstep(0., 0.6, sdParabolad2)) * smoothstep(-0.5, 0., sdParabolad2) * 0.4;\n" +
                "    return mixColor(scan, vec4(waveParabolad2), 1.);\n" +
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
                "//    if (uDisplayOrientation == 1. || uDisplayOrientation == 3.) {\n" +
                "//        yuv = vec2(uv.x / aspectRatio, uv.y);\n" +
                "//        aspectRatio = 1. / aspectRatio;\n" +
                "//    }\n" +
                "//    yuv = rotateUV(yuv, vec2(0., 0.), uDisplayOrientation * PI / 2., 1.);\n" +
                "\n" +
                "    // 运动控制\n" +
                "    float moveTime = uRadius;\n" +
                "\n" +
                "    vec4 colorfulBG = colorBG(yuv);\n" +
                "\n" +
                "    float whiteLocation = 0.1;\n" +
                "\n" +
                "    vec4 scan = scanColor(yuv, whiteLocation, aspectRatio, moveTime, colorfulBG) * uAlpha;\n" +
                "    fragColor = scan;\n" +
                "}";


        // A result of 0 is treated as failure; each later step runs only when the earlier ones
        // produced a non-zero handle.
        int vertexShader = CommonUtils.compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderSource);
        LogHelper.logValue(vertexShader, "vertexShader = ", TAG);

        int program;
        if (vertexShader != 0) {
            int fragmentShader = CommonUtils.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderSource);
            LogHelper.logValue(fragmentShader, "fragmentShader = ", TAG);
            if (fragmentShader != 0) {
                program = GLES20.glCreateProgram();
                if (program != 0) {
                    GLES20.glAttachShader(program, vertexShader);
                    GLES20.glAttachShader(program, fragmentShader);
                    GLES20.glLinkProgram(program);
                    int[] linkStatus = new int[1];
                    GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
                    // A failed link deletes the program and leaves 0 as the handle.
                    if (linkStatus[0] != GLES20.GL_TRUE) {
                        Log.d(TAG, "link program error");
                        GLES20.glDeleteProgram(program);
                        program = 0;
                    }
                }
                // The shaders can be released once linked, since GL keeps attached shaders alive
                // until the program itself is deleted; they are deleted even when glCreateProgram
                // returned 0.
                GLES20.glDeleteShader(vertexShader);
                GLES20.glDeleteShader(fragmentShader);
            } else {
                // Only the vertex shader exists on this path, so only it is deleted.
                GLES20.glDeleteShader(vertexShader);
                program = 0;
            }
        } else {
            program = 0;
        }

        programHandle = program;

        aPositionLocation = GLES20.glGetAttribLocation(program, "aPosition");
        aTexCoordLocation = GLES20.glGetAttribLocation(programHandle, "aTexCoord");
        uSceneLocation = GLES20.glGetUniformLocation(programHandle, "uScene");
        uCenterLocation = GLES20.glGetUniformLocation(programHandle, "uCenter");
        uProgressLocation = GLES20.glGetUniformLocation(programHandle, "uProgress");
        uRadiusLocation = GLES20.glGetUniformLocation(programHandle, "uRadius");
        uAlphaLocation = GLES20.glGetUniformLocation(programHandle, "uAlpha");

        // 初始化顶点数据
        ByteBuffer bb = ByteBuffer.allocateDirect(quadVertices.length * 4);
        bb.order(ByteOrder.nativeOrder());
        vertexBuffer = bb.asFloatBuffer();
        vertexBuffer.put(quadVertices);
        ((Buffer) vertexBuffer).position(0);

        // Stride 20 covers the 5 floats of each vertex, and position 0 makes x, y, z start at the
        // first float; the pointer takes the buffer's current position, so that position must be
        // set before each call.
        GLES20.glVertexAttribPointer(aPositionLocation, 3, GLES20.GL_FLOAT, false, 20, vertexBuffer);
        GLES20.glEnableVertexAttribArray(aPositionLocation);

        ((Buffer) vertexBuffer).position(3);
        // Position 3 starts the read 12 bytes in, at u and v of the first vertex, with the same
        // 20-byte stride.
        GLES20.glVertexAttribPointer(aTexCoordLocation, 2, GLES20.GL_FLOAT, false, 20, vertexBuffer);
        GLES20.glEnableVertexAttribArray(aTexCoordLocation);

        // 设置混合模式
        GLES20.glEnable(GLES20.GL_BLEND);
        // Additive blending: each fragment is scaled by its alpha and added to what is already
        // drawn, so the effect only brightens the target.
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
    }

    /**
     * Turns an orientation code into the name used in the log; codes outside 1 to 4 give the text
     * null.
     */
    private static String orientationCodeToString(int orientationCode) {
        switch (orientationCode) {
            case 1:
                return "BOTTOM";
            case 2:
                return "LEFT";
            case 3:
                return "UP";
            case 4:
                return "RIGHT";
            default:
                return "null";
        }
    }
}
