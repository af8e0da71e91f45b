/*
 * Draws a full-screen ripple effect over a background bitmap with OpenGL ES 3.2 shaders.
 * onSurfaceCreated compiles and links the two shaders and looks up their attribute and uniform
 * locations. It then uploads backgroundBitmap as a mipmapped texture and points both attributes at
 * a client-side vertex buffer. onSurfaceChanged sets the viewport, stores an even-rounded surface
 * size and maps the display rotation to orientation. onDrawFrame pushes the public animation
 * fields as uniforms and draws one quad, so callers animate the effect by changing those fields
 * between frames. backgroundBitmap has to be assigned before onSurfaceCreated runs, because that
 * is the only place it is uploaded.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import static android.opengl.GLES20.*;

public class RippleRenderer implements GLSurfaceView.Renderer {
    /**
     * Used only in onSurfaceChanged, to reach the WindowManager and read the display rotation.
     */
    public final Context context;
    /**
     * Stays 0 when either shader fails to compile or the link fails; onDrawFrame still calls
     * glUseProgram with whatever value is here.
     */
    public int program;
    /**
     * Attribute and uniform locations are filled in onSurfaceCreated from the program linked
     * there. They belong to that program and GL context, so they are looked up again each time the
     * surface is recreated.
     */
    public int positionLocation;
    public int texCoordLocation;
    public int sceneLocation;
    public int centerLocation;
    public int radiusLocation;
    public int progressLocation;
    public int waveLocation;
    public int colorFlagLocation;
    public int dispersionFlagLocation;
    public int alphaLocation;
    /**
     * Holds 0 when no bitmap was set or texture generation failed; onDrawFrame binds it either
     * way.
     */
    public int textureId;
    public int bgTextureLocation;
    /**
     * glVertexAttribPointer reads from this client-side buffer at draw time, not when it is
     * called. The field keeps the buffer referenced after onSurfaceCreated returns, for as long as
     * draws use it.
     */
    public FloatBuffer vertexBuffer;
    /**
     * Both stay 0 until the first onSurfaceChanged and are then rounded down to even. The shader
     * gets them as uScene and takes aspectRatio = height / width, e.g. 2400 / 1080 = 2.222.
     */
    public float width = 0;
    public float height = 0;
    /**
     * Must be set before onSurfaceCreated. A null value leaves textureId at 0.
     */
    public Bitmap backgroundBitmap;
    /**
     * Becomes uWave, a multiplier on the background shift: waveValue = ring * uAlpha * uWave *
     * 0.02. For example, ring 1, alpha 1 and wave 0.5 give an offset of 0.01 in texture
     * coordinates.
     */
    public float wave = 0.5f;

    // 顶点数据：位置、纹理坐标
    public final float[] vertexData = {
            // x     y     z     u     v
            1.0f, 1.0f, 0.0f, 1.0f, 1.0f,    // 右上
            1.0f, -1.0f, 0.0f, 1.0f, 0.0f,    // 右下
            -1.0f, -1.0f, 0.0f, 0.0f, 0.0f,   // 左下

            1.0f, 1.0f, 0.0f, 1.0f, 1.0f,    // 右上
            -1.0f, -1.0f,  0.0f, 0.0f, 0.0f,   // 左下
            -1.0f, 1.0f, 0.0f, 0.0f, 1.0f    // 左上
    };

    /**
     * Only stores the context; all GL work waits for the renderer callbacks, which run with a
     * current GL context.
     */
    public RippleRenderer(Context context) {
        this.context = context;
    }

    /**
     * Becomes uCenter, the point the rings grow from. It is measured in the shader's
     * aspect-scaled, rotated yuv space, not in pixels.
     */
    public float centerX = 1.2f;
    public float centerY = 0.0f;
    /**
     * Becomes uRadius, which the shader uses as moveTime. The first ring's radius is mix(0, 0.683
     * * aspect + 1.45, moveTime). The second ring starts only after 0.4: moveTime 0.2 gives
     * timeDelay 0 and timeFade 0.5, while 0.7 gives timeDelay 0.3 and timeFade 1. The rebound ring
     * lags by -0.0938 * aspect + 0.2431, which is 0.0555 at aspect 2.
     */
    public float radius = 0;
    /**
     * Becomes uProgress and turns the colored blobs: circleAngle = 4 * uProgress / PI + PI / 2,
     * and each blob center follows cos and sin of that angle.
     */
    public float progress = 0;
    /**
     * The shader tests uColorFlag == 1 exactly. Only then does it add the colored scan and white
     * rim; any other value outputs just the shifted background.
     */
    public float colorFlag = 1.0f;
    public float dispersionFlag = 0.0f;
    /**
     * Becomes uAlpha, which scales both the background shift and the two scan layers. At 0 the
     * background is sampled without any shift.
     */
    public float alpha = 0.0f;
    /**
     * 1: BOTTOM, 2: LEFT, 3: UP, 4: RIGHT
     */
    public int orientation = 1;

    @Override
    public void onDrawFrame(GL10 gl) {
        // The clear color set in onSurfaceCreated is transparent black. Additive blending
        // therefore starts from zero each frame instead of from whatever the buffer held.
        glClear(GL_COLOR_BUFFER_BIT);
        glUseProgram(program);

        // Uniforms apply to the program in use, so these calls must follow glUseProgram. They are
        // sent every frame, so a field change shows up on the next frame.
        glUniform2f(sceneLocation, width, height);
        glUniform2f(centerLocation, centerX, centerY);
        glUniform1f(radiusLocation, radius);
        glUniform1f(progressLocation, progress);
        glUniform1f(waveLocation, wave);
        glUniform1f(colorFlagLocation, colorFlag);
        glUniform1f(dispersionFlagLocation, dispersionFlag);
        glUniform1f(alphaLocation, alpha);
        // Unlike the other uniforms, this location is looked up by name on every frame rather than
        // cached in onSurfaceCreated.
        int flag = glGetUniformLocation(program, "uDisplayOrientation");
        glUniform1f(flag, MiscUtils2.decrement(orientation));

        // 激活并绑定背景纹理
        glActiveTexture(GL_TEXTURE0);
        // Texture unit 0 here and the sampler value 0 on the next line must match, or sBgTexture
        // reads a different unit.
        glBindTexture(GL_TEXTURE_2D, textureId);
        glUniform1i(bgTextureLocation, 0);

        // 绘制图形
        glDrawArrays(GL_TRIANGLES, 0, 6);
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        // The viewport covers the whole surface, so the clip-space quad fills it.
        glViewport(0, 0, width, height);
        // Clearing the lowest bit rounds down to an even size, e.g. width 1081 becomes 1080, while
        // 2400 stays 2400.
        this.width = width & ~1;
        this.height = height & ~1;

        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int displayOrientation = windowManager.getDefaultDisplay().getRotation();
        // Maps rotation to the codes in the orientation javadoc: ROTATION_0 to 1, ROTATION_90 to
        // 4, ROTATION_180 to 3 and ROTATION_270 to 2.
        switch (displayOrientation) {
            case Surface.ROTATION_0:
                this.orientation = 1;
                break;
            case Surface.ROTATION_90:
                this.orientation = 4;
                break;
            case Surface.ROTATION_180:
                this.orientation = 3;
                break;
            case Surface.ROTATION_270:
                this.orientation = 2;
                break;
            // An unexpected rotation value is logged and falls back to 1, the same as ROTATION_0.
            default:
                Log.e("SideRippleRender","setDisplayOrientation failed: invaild displayOrientation input");
                this.orientation = 1;
                break;
        }
        // The name is built only for the log line below.
        String orientationString = "null";
        switch (orientation) {
            case 1:
                orientationString = "BOTTOM";
                break;
            case 2:
                orientationString = "LEFT";
                break;
            case 3:
                orientationString = "UP";
                break;
            case 4:
                orientationString = "RIGHT";
                break;
        }
        Log.i("SideRippleRender", "setDisplayOrientation: " + orientationString);
        Log.i("SideRippleRender", "onSurfaceChanged height: " + this.height + "width: " + this.width);
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Log.i("SideRippleRender", "onSurfaceCreated");
        // Transparent black, used by glClear in every onDrawFrame.
        glClearColor(0.0f, 0.0f, 0.0f, 0.0f);

        // The vertex shader passes positions and texture coordinates through unchanged, because
        // vertexData already holds clip-space positions.
        int vertexShader = CommonUtils.compileShader(GL_VERTEX_SHADER,
                "#version 320 es\n" +
                        "precision highp float;\n" +
                        "\n" +
                        "layout(location = 0) in vec3 aPosition;\n" +
                        "layout(location = 1) in vec2 aTexCoord;\n" +
                        "out vec2 v_texCoord;\n" +
                        "\n" +
                        "void main() {\n" +
                        "    gl_Position = vec4(aPosition, 1.0);\n" +
                        "    v_texCoord = aTexCoord;\n" +
                        "}");
        GlLogger.logValue(vertexShader, "vertexShader = ", "SideRippleRender");
        // A shader handle of 0 is treated as a compile failure. Every failure path below leaves
        // program at 0.
        if (vertexShader != 0) {
            // The fragment shader maps v_texCoord to uv in -1..1 and builds yuv, scaled by the
            // aspect ratio and turned by uDisplayOrientation quarter turns. It flips y into
            // textureUV because the bitmap's first row is uploaded at t = 0. bgWave forms a ring
            // as one soft disc minus a later disc, subtracts a rebound ring, and shifts each
            // background sample along the direction from uCenter by that amount. When uColorFlag
            // is 1 it adds colored blobs and a white rim, whose weight follows the cubed corner
            // brightness.
            int fLayout = CommonUtils.compileShader(GL_FRAGMENT_SHADER,
                    "#version 320 es\n" +
                            "precision highp float;\n" +
                            "\n" +
                            "uniform sampler2D sBgTexture;\n" +
                            "uniform vec2 uScene;\n" +
                            "uniform vec2 uCenter;\n" +
                            "uniform float uRadius;\n" +
                            "uniform float uProgress;\n" +
                            "uniform float uWave;\n" +
                            "uniform float uColorFlag;\n" +
                            "uniform float uDispersionFlag;\n" +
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
                            "// 颜色混合 x的参与更多\n" +
                            "vec4 mixColorCustom(vec4 x, vec4 y, float a) {\n" +
                            "    vec4 result;\n" +
                            "    if (y.a > 1.0) {\n" +
                            "        result = y;\n" +
                            "    } else {\n" +
                            "        result = y * a + (1. - y.a * a) * x;\n" +
                            "    }\n" +
                            "    return result;\n" +
                            "}\n" +
                            "\n" +
                            "float sdCircle( vec2 p, float r )\n" +
                            "{\n" +
                            "    return length(p) - r;\n" +
                            "}\n" +
                            "\n" +
                            "float averageBg(vec2 uv) {\n" +
                            "    vec4 leftTop = texture(sBgTexture, vec2(0.01, 0.01));\n" +
                            "    vec4 rightTop = texture(sBgTexture, vec2(0.99, 0.01));\n" +
                            "    vec4 leftBottom = texture(sBgTexture, vec2(0.01, 0.99));\n" +
                            "    vec4 rightBottom = texture(sBgTexture, vec2(0.99, 0.99));\n" +
                            "    float a = (leftTop.r + leftTop.g + leftTop.b) / 3.;\n" +
                            "    float b = (rightTop.r + rightTop.g + rightTop.b) / 3.;\n" +
                            "    float c = (leftBottom.r + leftBottom.g + leftBottom.b) / 3.;\n" +
                            "    float d = (rightBottom.r + rightBottom.g + rightBottom.b) / 3.;\n" +
                            "    return (a + b + c + d) / 4.;\n" +
                            "}\n" +
                            "\n" +
                            "vec4 bgWave(float moveTime, float aspectRatio, vec2 uv, float timeDelay,\n" +
                            "float timeFade, float downDelay, vec2 textureUV) {\n" +
                            "    // 背景扰动，第一个圆环为circle1与circle2相减\n" +
                            "    float circleR1 = mix(0.0, 0.683 * aspectRatio + 1.45, moveTime);\n" +
                            "    float sdCircled1 = sdCircle(uv - uCenter, circleR1);\n" +
                            "    float waveCircled1 = (1. - smoothstep(0., 0.2 * aspectRatio, sdCircled1));\n" +
                            "\n" +
                            "    float circleR2 = mix(0.0, 0.683 * aspectRatio + 1.45, timeDelay);\n" +
                            "    float sdCircled2 = sdCircle(uv - uCenter, circleR2);\n" +
                            "    float fade = mix(0., 0.413 * aspectRatio + 0.424, timeFade);\n" +
                            "    float waveCircled2 = (1. - smoothstep(0., fade, sdCircled2));\n" +
                            "\n" +
                            "    // 回弹\n" +
                            "    float circleR3 = mix(0.0, 0.683 * aspectRatio + 1.45, downDelay);\n" +
                            "    float sdCircled3 = sdCircle(uv - uCenter, circleR3);\n" +
                            "    float waveCircled3 = (1. - smoothstep(-0.3 * aspectRatio, 0., sdCircled3))\n" +
                            "    * smoothstep(-0.6 * aspectRatio, -0.3 * aspectRatio, sdCircled3);\n" +
                            "\n" +
                            "    float waveValue = ((waveCircled1 - waveCircled2) - waveCircled3) * uAlpha * uWave * 0.02;\n" +
                            "    // 扰动方向\n" +
                            "    vec2 vector = uv - uCenter;\n" +
                            "    float angle = atan(vector.y, vector.x);\n" +
                            "\n" +
                            "    vec4 bg;\n" +
                            "    if (uDisplayOrientation == 1.) {\n" +
                            "        // 手机向右转\n" +
                            "        bg = texture(sBgTexture, vec2(textureUV.x - sin(angle) * waveValue,\n" +
                            "        textureUV.y - cos(angle) * waveValue));\n" +
                            "    } else if (uDisplayOrientation == 3.) {\n" +
                            "        // 手机向左转\n" +
                            "        bg = texture(sBgTexture, vec2(textureUV.x + sin(angle) * waveValue,\n" +
                            "        textureUV.y + cos(angle) * waveValue));\n" +
                            "    } else if (uDisplayOrientation == 2.) {\n" +
                            "        // 手机倒过来\n" +
                            "        bg = texture(sBgTexture, vec2(textureUV.x + cos(angle) * waveValue,\n" +
                            "        textureUV.y - sin(angle) * waveValue));\n" +
                            "    } else {\n" +
                            "        bg = texture(sBgTexture, vec2(textureUV.x - cos(angle) * waveValue,\n" +
                            "        textureUV.y + sin(angle) * waveValue));\n" +
                            "    }\n" +
                            "    return bg;\n" +
                            "}\n" +
                            "\n" +
                            "vec4 colorfulBG(vec2 uv) {\n" +
                            "    // 流光彩色背景\n" +
                            "    float circleAngle = 4. * uProgress / PI;\n" +
                            "    // 8DAEFF\n" +
                            "    vec4 colorfulBG = vec4(141. / 255., 174. / 255., 255. / 255., 1.0);\n" +
                            "    circleAngle += 0.5 * PI;\n" +
                            "    // FFCA88\n" +
                            "    vec2 center1 = vec2(0. + 1.5 * cos(circleAngle), 2. + 2. * sin(1.3 * circleAngle));\n" +
                            "    vec4 circle1 = (1. - smoothstep(0.6, 1.3, length(uv - center1)))\n" +
                            "    * vec4(255. / 255., 202. / 255., 136. / 255., 1.0);\n" +
                            "    vec4 circle12 = (1. - smoothstep(1.1, 2.1, length(uv - center1)))\n" +
                            "    // FF9CAA\n" +
                            "    * vec4(255. / 255., 156. / 255., 170. / 255., 1.0);\n" +
                            "    vec4 circle13 = (1. - smoothstep(1.7, 2.6, length(uv - center1)))\n" +
                            "    // C6A1FF\n" +
                            "    * vec4(198. / 255., 161. / 255., 255. / 255., 1.0);\n" +
                            "    circle1 = mixColor(circle13, mixColor(circle12, circle1, 1.), 1.);\n" +
                            "\n" +
                            "    circleAngle += PI;\n" +
                            "    // C6A1FF\n" +
                            "    vec2 center2 = vec2(0. + cos(1.5 * circleAngle), -0.5 + sin(circleAngle));\n" +
                            "    vec4 circle2 = (1. - smoothstep(0.0, 3., length(uv - center2)))\n" +
                            "    * vec4(172. / 255., 118. / 255., 255. / 255., 1.0);\n" +
                            "    // FF9CAA\n" +
                            "    vec2 center3 = vec2(0. + cos(-circleAngle), -0.5 + sin(-1.5 * circleAngle));\n" +
                            "    vec4 circle3 = (1. - smoothstep(0.0, 3., length(uv - center3)))\n" +
                            "    * vec4(255. / 255., 156. / 255., 170. / 255., 1.0);\n" +
                            "    // 7EC0FF\n" +
                            "    vec2 center4 = vec2(0. + cos(-circleAngle), -0.5 + sin(1.5 * circleAngle));\n" +
                            "    vec4 circle4 = (1. - smoothstep(0.0, 3., length(uv - center4)))\n" +
                            "    * vec4(126. / 255., 192. / 255., 255. / 255., 1.0);\n" +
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
                            "    return 0.8 * scan;\n" +
                            "}\n" +
                            "\n" +
                            "vec4 whiteScan(float moveTime, float aspectRatio, vec2 uv, float rOffect) {\n" +
                            "    // 顶部白光\n" +
                            "    float circleR = mix((0.0 + rOffect) * aspectRatio, (0.683 + rOffect)\n" +
                            "    * aspectRatio + 1.45, moveTime);\n" +
                            "    float sdCircled = sdCircle(uv - uCenter, circleR);\n" +
                            "    vec4 whiteLight = uAlpha * (1. - smoothstep(0.2, 0.6, sdCircled))\n" +
                            "    * smoothstep(-0.2, 0.2, sdCircled) * vec4(1.);\n" +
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
                            "    // 采样uv x从左到右为0-1， y从下到上 1-0\n" +
                            "    vec2 textureUV = vec2(v_texCoord.x, 1.- v_texCoord.y);\n" +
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
                            "    // 控制第二个圆的time  第二个圆晚于第一个圆出来，并且渐变出现\n" +
                            "    float timeDelay;\n" +
                            "    // 控制第二个圆的渐变程度的time\n" +
                            "    float timeFade;\n" +
                            "    if (moveTime < 0.4) {\n" +
                            "        timeDelay = 0.0;\n" +
                            "        timeFade = moveTime / 0.4;\n" +
                            "    } else {\n" +
                            "        timeDelay = moveTime - 0.4;\n" +
                            "        timeFade = 1.0;\n" +
                            "    }\n" +
                            "\n" +
                            "    // 控制回弹的time\n" +
                            "    float reboundDelay;\n" +
                            "    float reboundDelayValue = -0.0938 * aspectRatio + 0.2431;\n" +
                            "    if (moveTime < reboundDelayValue) {\n" +
                            "        reboundDelay = 0.0;\n" +
                            "    } else {\n" +
                            "        reboundDelay = moveTime - reboundDelayValue;\n" +
                            "    }\n" +
                            "\n" +
                            "    vec4 bg = bgWave(moveTime, aspectRatio, yuv, timeDelay, timeFade, reboundDelay, textureUV);\n" +
                            "\n" +
                            "    if (uColorFlag == 1.) {\n" +
                            "        vec4 colorfulBG = colorfulBG(yuv);\n" +
                            "        float averageBg = pow(averageBg(textureUV), 3.);\n" +
                            "        // 不同壁纸下白光位置有偏移\n" +
                            "        float whiteOffect = mix(0., 0.13, averageBg);\n" +
                            "        float weaken = mix(0., 0.4, averageBg);\n" +
                            "        float strengthen = mix(0., 0.2, averageBg);\n" +
                            "\n" +
                            "        vec4 colorfulScan = colorfulScan(aspectRatio, moveTime, yuv, colorfulBG);\n" +
                            "        vec4 whiteScan = whiteScan(moveTime, aspectRatio, yuv, whiteOffect);\n" +
                            "        vec4 scan = mixColor(colorfulScan, 0.4 * whiteScan, 1.);\n" +
                            "\n" +
                            "        fragColor = mixColorCustom(bg, (1. - weaken) * bg + (0.5 + strengthen) * scan, 1.0);\n" +
                            "    } else {\n" +
                            "        fragColor = bg;\n" +
                            "    }\n" +
                            "}");
            GlLogger.logValue(fLayout, "fragmentShader = ", "SideRippleRender");
            // fLayout holds the fragment shader handle; 0 means it failed to compile.
            if (fLayout != 0) {
                program = glCreateProgram();
                if (program != 0) {
                    // 将顶点着色器与片段着色器关联到程序
                    glAttachShader(program, vertexShader);
                    glAttachShader(program, fLayout);
                    // 链接程序
                    glLinkProgram(program);
                    // 校验link是否成功
                    final int[] linkStatus = new int[1];
                    // A failed link deletes the program and resets it to 0, so onDrawFrame never
                    // uses a half-built program object.
                    glGetProgramiv(program, GL_LINK_STATUS, linkStatus, 0);
                    if (linkStatus[0] != GL_TRUE) {
                        Log.d("SideRippleRender", "link program error");
                        glDeleteProgram(program);
                        program = 0;
                    }
                }
                // Deleting attached shaders only flags them; the program keeps them alive while
                // attached. This frees them without a later cleanup step.
                glDeleteShader(vertexShader);
                glDeleteShader(fLayout);
            } else {
                // The fragment shader failed, so the vertex shader already compiled is deleted
                // here because no program will hold it.
                glDeleteShader(vertexShader);
                program = 0;
            }
        } else {
            program = 0;
        }

        // 获取变量的位置
        positionLocation = glGetAttribLocation(program, "aPosition");
        texCoordLocation = glGetAttribLocation(program, "aTexCoord");
        sceneLocation = glGetUniformLocation(program, "uScene");
        centerLocation = glGetUniformLocation(program, "uCenter");
        progressLocation = glGetUniformLocation(program, "uProgress");
        radiusLocation = glGetUniformLocation(program, "uRadius");
        waveLocation = glGetUniformLocation(program, "uWave");
        colorFlagLocation = glGetUniformLocation(program, "uColorFlag");
        dispersionFlagLocation = glGetUniformLocation(program, "uDispersionFlag");
        alphaLocation = glGetUniformLocation(program, "uAlpha");
        bgTextureLocation = glGetUniformLocation(program, "sBgTexture");

        // The bitmap is read once here. Assigning backgroundBitmap later has no effect until
        // onSurfaceCreated runs again.
        Bitmap bitmap = backgroundBitmap;
        int texture = 0;

        final int[] textureObjectIds = new int[1];
        // Texture names are per GL context, so a new name is generated on every onSurfaceCreated.
        glGenTextures(1, textureObjectIds, 0);
        if (textureObjectIds[0] == 0) {
            Log.e("SideRippleRender", "Could not generate a new OpenGL texture");
            texture = 0;
        } else {
            // Without a bitmap the new name is deleted and textureId ends up 0.
            if (bitmap != null) {
                // Bind to the texture in OpenGL
                glBindTexture(GL_TEXTURE_2D, textureObjectIds[0]);

                // Clamping keeps samples near the edges from wrapping to the opposite side when
                // the ripple shift pushes textureUV slightly outside 0..1.
                glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
                glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
                // A mipmapped minifying filter needs the full mip chain, so glGenerateMipmap must
                // follow the upload. Without it the texture is incomplete.
                glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR_MIPMAP_LINEAR);
                glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);

                // Load the bitmap into the bound texture.
                GLUtils.texImage2D(GL_TEXTURE_2D, 0, bitmap, 0);

                // Generate mipmaps
                glGenerateMipmap(GL_TEXTURE_2D);

                // texImage2D has copied the pixels into GL. The bitmap is kept, since a new EGL
                // context runs onSurfaceCreated again and uploads it anew.

                glBindTexture(GL_TEXTURE_2D, 0);

                // Only this path yields a non-zero texture.
                texture = textureObjectIds[0];
            } else {
                glDeleteTextures(1, textureObjectIds, 0);
                texture = 0;
            }
        }
        textureId = texture;

        // 准备顶点缓冲区
        vertexBuffer = ByteBuffer.allocateDirect(vertexData.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        vertexBuffer.put(vertexData);
        // put advances the position to the end, so it is reset to 0 to make the position attribute
        // start at the first x.
        vertexBuffer.position(0);

        // Three floats per position with a 20-byte stride skip each vertex's u and v.
        glVertexAttribPointer(positionLocation, 3, GL_FLOAT, false, 5 * 4, vertexBuffer);
        glEnableVertexAttribArray(positionLocation);

        // The pointer call takes the buffer's current position as its start, so moving to float 3
        // (12 bytes) makes the texture attribute begin at the first u.
        vertexBuffer.position(3); // 移动到纹理坐标开始部分
        glVertexAttribPointer(texCoordLocation, 2, GL_FLOAT, false, 5 * 4, vertexBuffer);
        glEnableVertexAttribArray(texCoordLocation);

        glEnable(GL_BLEND);
        // Additive blending: each fragment adds its color times its alpha to what is already in
        // the buffer, on top of the black cleared each frame.
        glBlendFunc(GL_SRC_ALPHA, GL_ONE);
    }
}
