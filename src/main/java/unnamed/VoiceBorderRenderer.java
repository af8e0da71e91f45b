/*
 * Draws an animated, full-screen coloured border with one OpenGL ES program, as a
 * GLSurfaceView.Renderer. onSurfaceCreated builds the program, caches attribute and uniform
 * locations, points the two vertex attributes at an interleaved quad and turns on additive
 * blending. onSurfaceChanged stores the surface size rounded down to even numbers and maps the
 * display rotation to an orientation code from 1 to 4. onDrawFrame advances a fixed time step,
 * derives nine wave positions with computeWave, eases two voice levels toward their latest
 * targets, uploads everything as uniforms and draws the quad. onSurfaceCreated must run before
 * onDrawFrame, because the program and attribute pointers are set up only there. The public fields
 * are read again on every frame, so values written between frames show up on the next draw.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.WindowManager;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.security.SecureRandom;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 语音动态边框的渲染器
 */
public class VoiceBorderRenderer implements GLSurfaceView.Renderer {
    /**
     * Per-component frequency for computeWave, in cycles per unit of the scaled input; each index
     * pairs with the same index in the amplitude and phase arrays.
     */
    public static final float[] waveFrequencies = new float[]{0.415F, 0.61F, 0.82F};
    /**
     * Component weights for computeWave. Their sum, 1.15, is the largest possible magnitude of the
     * raw sum, and computeWave divides by it to normalise.
     */
    public static final float[] waveAmplitudes = new float[]{0.72F, 0.28F, 0.15F};
    /**
     * Start phases in degrees; computeWave converts them to radians with phase / 360 * 2π.
     */
    public static final float[] wavePhases = new float[]{90.0F, 120.0F, 10.0F};
    /**
     * Direct, native-order buffer holding the quad. GL reads the client-side attribute arrays from
     * it at each draw, so it must stay referenced for the renderer's lifetime.
     */
    public FloatBuffer vertexBuffer;
    /**
     * Linked program id, or 0 when compiling or linking failed in onSurfaceCreated.
     */
    public int program;
    /**
     * Attribute and uniform locations looked up once after linking. Several other uniforms are
     * looked up by name on every frame instead.
     */
    public int aPositionLocation;
    public int aTexCoordLocation;
    public int uSceneLocation;
    public int uTimeLocation;
    public int uVoiceEvenLocation;
    public int uVoiceOddLocation;
    public int uCenter1Location;
    public int uCenter2Location;
    public int uCenter3Location;
    public int uCenter4Location;
    public int uCenter5Location;
    public int uCenter6Location;
    public int uCenter7Location;
    public int uCenter8Location;
    public int uCenter9Location;
    public int uCenterLocation;
    public int uRadiusLocation;
    public int uWakeModeLocation;

    /**
     * Animation clock passed to uTime. It starts at a random value in [0, 10) and grows by a fixed
     * 0.0333 on each drawn frame, whatever the real time between frames.
     */
    public float time = 0F;
    /**
     * Surface size in pixels, each rounded down to an even number; the shader uses height / width
     * as its aspect ratio.
     */
    public float surfaceWidth = 0F;
    public float surfaceHeight = 0F;

    /**
     * Two triangles covering clip space from -1 to 1, five floats per vertex. The uv runs 0 to 1
     * across the quad, so the fragment shader sees texture coordinates for the whole viewport.
     */
    public final float[] vertices = {
            // xyz uv
            1F, 1F, 0F, 1F, 1F,
            1F, -1F, 0F, 1F, 0F,
            -1F, -1F, 0F, 0F, 0F,
            1F, 1F, 0F, 1F, 1F,
            -1F, -1F, 0F, 0F, 0F,
            -1F, 1F, 0F, 0F, 1F
    };

    /**
     * Wave positions sent as uCenter1 to uCenter9. The 0.5 defaults are replaced on the first
     * frame, and each has its own scale and offset in onDrawFrame.
     */
    public float center1 = 0.5f;
    public float center2 = 0.5f;
    public float center3 = 0.5f;
    public float center4 = 0.5f;
    public float center5 = 0.5f;
    public float center6 = 0.5f;
    public float center7 = 0.5f;
    public float center8 = 0.5f;
    public float center9 = 0.5f;

    /**
     * Not read anywhere in this class.
     */
    public float scale = 1f;
    // 1 抛物线扫描出现，否则圆形扩散出现
    public float wakeMode = 1f;
    // 模式动画 0 编辑 1 录音
    public float modeChangeAnim = 1f;

    /**
     * Parity of this count chooses which voice level rises in onDrawFrame.
     */
    public int frameCount = 0;
    /**
     * Target voice levels. offsetA moves toward sourceA and offsetB toward sourceB.
     */
    public float sourceA = 0f;
    public float sourceB = 0f;
    /**
     * Smoothed voice levels, clamped each frame and uploaded as uVoiceEven (offsetA) and uVoiceOdd
     * (offsetB).
     */
    public float offsetA = 0f;
    public float offsetB = 0f;
    /**
     * Per-frame increments, each set to one ninth-and-a-bit of a level (level / 9.6), so a rise or
     * fall takes about ten frames.
     */
    public float stepA = 0f;
    public float stepB = 0f;
    /**
     * When true, the next frame recomputes stepA and stepB from the current levels before
     * stepping.
     */
    public boolean stepReset = true;

    /**
     * Progress of the appear effect, uploaded as uRadius. At 0 the whole output is transparent,
     * because appear() multiplies by smoothstep(0, 0.05, uRadius); at 1 the parabola or circle has
     * swept the screen.
     */
    public float radius = 0f;

    // 收音态底边的高度
    public float receivingBottomHeight = 0.2F;
    // 编辑态底边的高度
    public float editBottomHeight = 0;
    /**
     * Must be exactly 1 for the shader to draw the border and side waves; any other value leaves
     * only the bottom band.
     */
    public float borderVisibility = 1f;
    /**
     * Corner radii uploaded as uCornorRatio and scaled by the aspect ratio in border(). In
     * sdRoundBox, index 0 serves x>0, y>0; index 1 serves x>0, y≤0; index 2 serves x≤0, y>0; index
     * 3 serves x≤0, y≤0, in the border's rotated frame.
     */
    public final float[] cornerRatios = new float[]{0.2F, 0.2F, 0.2F, 0.2F};
    /**
     * Used only in onSurfaceChanged to reach the window service for the display rotation.
     */
    public final Context context;
    /**
     * Used only to pick the random start value of time.
     */
    public final SecureRandom random;
    /**
     * Added to modeChangeAnim on every frame before clamping. A positive value moves toward the
     * recording look (1), a negative one toward editing (0), and 0 holds the current value.
     */
    public float modeChangeSpeed = 0f;
    /**
     * Not read anywhere in this class.
     */
    public boolean enabled = true;
    /**
     * Orientation code from 1 to 4, set in onSurfaceChanged: 1 bottom, 2 left, 3 up, 4 right.
     */
    public int displayOrientation = 1;

    /**
     * The random start time puts renderers created at the same moment at different points of the
     * animation.
     */
    public VoiceBorderRenderer(Context context) {
        super();
        this.context = context;
        this.random = new SecureRandom();
        this.time = random.nextFloat() * 10;
    }

    /**
     * Returns a smooth periodic value in [0, 1]. It sums three cosines, each with the weight,
     * frequency and phase at the same index of the static arrays, then maps the range [-1.15,
     * 1.15] onto [0, 1]. Example with x = 0: cos 90° = 0, cos 120° = -0.5, cos 10° ≈ 0.985, so the
     * sum is 0 - 0.14 + 0.148 ≈ 0.008 and the result is (0.008 + 1.15) * 0.5 / 1.15 ≈ 0.503. The
     * speed argument scales x, so a larger speed moves through the waves faster.
     */
    public static float computeWave(float x, float speed) {
        float fx = speed * x;
        float sum2 = 0.0F;
        float[] amplitudes = waveAmplitudes;

        // The bound of 3 matches the length of all three arrays; changing one array means changing
        // this loop too.
        for (int i = 0; i < 3; ++i) {
            float a = amplitudes[i];
            // The phase is converted from degrees to radians. fx * frequency * 2π gives the
            // running angle for this component.
            float c = (float) Math.cos(wavePhases[i] / 360.0 * 2.0D * Math.PI + fx * waveFrequencies[i] * 2 * Math.PI);
            sum2 += a * c;
        }

        // Adding the sum of the weights shifts the minimum to 0, and 0.5 / sumA brings the maximum
        // to 1.
        float sumA = waveAmplitudes[0] + waveAmplitudes[1] + waveAmplitudes[2];
        return (sum2 + sumA) * 0.5F / sumA;
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Runs again when the GL context is recreated, so every program and location below is
        // rebuilt each time.
        Log.i("VoiceDynamicBorderRender", "onSurfaceCreated");
        // A fully transparent clear colour, so only what the shader draws covers the content
        // behind the surface.
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        // Passes the quad's clip-space position through unchanged and forwards the uv. With the
        // quad from -1 to 1, the fragment shader runs for every pixel of the viewport.
        String vertexSource = "#version 320 es\n" +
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
        // 35633 is the GL vertex shader type. A return of 0 is treated below as failure and stops
        // program creation.
        int vertexShader = CommonUtils.compileShader(35633, vertexSource);
        LogUtils.logValue(vertexShader, "vertexShader = ", "VoiceDynamicBorderRender");
        // main maps the uv to [-1, 1] and swaps or rotates axes according to uDisplayOrientation.
        // It discards a central rectangle whose lower edge rises with uEditBottomHeight, then
        // builds a background of moving, blurred colour circles. The result combines the bottom
        // band, plus the rounded-rectangle border and noisy side and top bumps when
        // uBorderVisibility is 1. It is blended with the editing gradient by uModeChangeAnim and
        // multiplied by the appear mask. The side bumps peak near uCenter1 to uCenter6 and the top
        // one near uCenter7.
        String fragmentSource = "#version 320 es\n" +
                "precision highp float;\n" +
                "\n" +
                "uniform vec2 uScene;\n" +
                "uniform float uTime;\n" +
                "uniform float uVoiceEven;\n" +
                "uniform float uVoiceOdd;\n" +
                "uniform float uCenter1;\n" +
                "uniform float uCenter2;\n" +
                "uniform float uCenter3;\n" +
                "uniform float uCenter4;\n" +
                "uniform float uCenter5;\n" +
                "uniform float uCenter6;\n" +
                "uniform float uCenter7;\n" +
                "uniform float uCenter8;\n" +
                "uniform float uCenter9;\n" +
                "uniform vec2 uCenter;\n" +
                "uniform float uRadius;\n" +
                "uniform float uWakeMode;\n" +
                "uniform float uDisplayOrientation;\n" +
                "uniform float uReceivingBottomHeight;\n" +
                "uniform float uEditBottomHeight;\n" +
                "uniform float uBorderVisibility;\n" +
                "uniform float uModeChangeAnim;\n" +
                "uniform vec4 uCornorRatio;\n" +
                "\n" +
                "\n" +
                "in vec2 v_texCoord;\n" +
                "out vec4 fragColor;\n" +
                "\n" +
                "#define PI 3.14159265\n" +
                "\n" +
                "// b 半径大小，r 圆角大小（等于半径大小为圆）\n" +
                "float sdRoundBox( in vec2 p, in vec2 b, in vec4 r )\n" +
                "{\n" +
                "    r.xy = (p.x>0.0)?r.xy : r.zw;\n" +
                "    r.x  = (p.y>0.0)?r.x  : r.y;\n" +
                "    vec2 q = abs(p)-b+r.x;\n" +
                "    return min(max(q.x,q.y),0.0) + length(max(q,0.0)) - r.x;\n" +
                "}\n" +
                "\n" +
                "float sdCircle( vec2 p, float r )\n" +
                "{\n" +
                "    return length(p) - r;\n" +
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
                "    pow(q + r, 1.0 / 3.0) + pow(abs(q - r),1.0 / 3.0) * sign(p) :\n" +
                "    // 3 roots\n" +
                "    2.0 * cos(atan(r, q) / 3.0) * sqrt(p);\n" +
                "\n" +
                "    float d = length(pos - vec2(x, k * x * x));\n" +
                "\n" +
                "    return (pos.x < x)? -d : d;\n" +
                "}\n" +
                "\n" +
                "// 插值\n" +
                "vec4 mixColor(vec4 x, vec4 y, float a) {\n" +
                "    vec4 result;\n" +
                "    result = y * a + (1. - y.a * a) * x;\n" +
                "    return result;\n" +
                "}\n" +
                "\n" +
                "float normalDistributon(float x, float y, float range, float h, float wide) {\n" +
                "    float e = 2.718;\n" +
                "    float pi = 3.14159;\n" +
                "    float em = -wide * (range - 0.0) * pow(log((x - 0.0) / (range - 0.0)), 2.0) - wide * (1.0 - range) * pow(log((1.0 - x) / (1.0 - range)), 2.0);\n" +
                "    float d = h * pow(e, em);\n" +
                "    return d;\n" +
                "}\n" +
                "\n" +
                "vec4 background(vec2 uv) {\n" +
                "    // 流光彩色背景\n" +
                "    float circleAngle = 4. * uTime / PI;\n" +
                "    // 7BA2FF\n" +
                "    vec4 colorfulBG = vec4(123. / 255., 162. / 255., 255. / 255., 1.0);\n" +
                "    circleAngle += 0.5 * PI;\n" +
                "    // FFD67D\n" +
                "    vec2 center1 = vec2(0. + 1.5 * cos(circleAngle), 2. + 2. * sin(1.3 * circleAngle));\n" +
                "    vec4 circle1 = (1. - smoothstep(0.6, 1.3, length(uv - center1))) * vec4(255. / 255., 214. / 255., 125. / 255., 1.0);\n" +
                "    vec4 circle12 = (1. - smoothstep(1.1, 2.1, length(uv - center1))) * vec4(255. / 255., 128. / 255., 151. / 255., 1.0);\n" +
                "    vec4 circle13 = (1. - smoothstep(1.7, 2.6, length(uv - center1))) * vec4(172. / 255., 118. / 255., 255. / 255., 1.0);\n" +
                "    circle1 = mixColor(circle13, mixColor(circle12, circle1, 1.), 1.);\n" +
                "\n" +
                "    circleAngle += PI;\n" +
                "    // C6A1FF\n" +
                "    vec2 center2 = vec2(0. + cos(1.5 * circleAngle), -0.5 + sin(circleAngle));\n" +
                "    vec4 circle2 = (1. - smoothstep(0.0, 3., length(uv - center2))) * vec4(198. / 255., 161. / 255., 255. / 255., 1.0);\n" +
                "    // FF8DA2\n" +
                "    vec2 center3 = vec2(0. + cos(-circleAngle), -0.5 + sin(-1.5 * circleAngle));\n" +
                "    vec4 circle3 = (1. - smoothstep(0.0, 3., length(uv - center3))) * vec4(255. / 255., 141. / 255., 162. / 255., 1.0);\n" +
                "    // 7EC8FF\n" +
                "    vec2 center4 = vec2(0. + cos(-circleAngle), -0.5 + sin(1.5 * circleAngle));\n" +
                "    vec4 circle4 = (1. - smoothstep(0.0, 3., length(uv - center4))) * vec4(126. / 255., 200. / 255., 255. / 255., 1.0);\n" +
                "    colorfulBG = mixColor(colorfulBG, circle2, 1.);\n" +
                "    colorfulBG = mixColor(colorfulBG, circle3, 1.);\n" +
                "    colorfulBG = mixColor(colorfulBG, circle4, 1.);\n" +
                "    colorfulBG = mixColor(colorfulBG, circle1, 1.);\n" +
                "    return colorfulBG;\n" +
                "}\n" +
                "\n" +
                "\n" +
                "vec4 editingBottom(float x, float center, float colorY) {\n" +
                "    // C6A1FF\n" +
                "    vec3 color1 = vec3(198. / 255., 161. / 255., 255. / 255.);\n" +
                "    // FF8DA2\n" +
                "    vec3 color2 = vec3(255. / 255., 141. / 255., 162. / 255.);\n" +
                "    // FFD67D\n" +
                "    vec3 color3 = vec3(255. / 255., 214. / 255., 125. / 255.);\n" +
                "    // 70B7FF\n" +
                "    vec3 color4 = vec3(112. / 255., 183. / 255., 255. / 255.);\n" +
                "\n" +
                "    float span = 0.7;\n" +
                "\n" +
                "    vec3 color = vec3(0.);\n" +
                "    float alpha = 1.0;\n" +
                "\n" +
                "    float alpha1 = smoothstep(center - 4.0 * span, center - 3. * span, x);\n" +
                "    color += alpha1 * (1.0 - step(center - 3. * span, x)) * color1;\n" +
                "    alpha *= alpha1;\n" +
                "\n" +
                "    float alpha2 = smoothstep(center - 3. * span, center - 1.5 * span, x);\n" +
                "    color += step(center - 3. * span, x) * (1.0 - step(center - 1.5 * span, x)) * mix(color1, color4, alpha2);\n" +
                "\n" +
                "    float alpha3 = smoothstep(center - 1.5 * span, center, x);\n" +
                "    color += step(center - 1.5 * span, x) * (1.0 - step(center, x)) * mix(color4, color1, alpha3);\n" +
                "\n" +
                "    float alpha4 = smoothstep(center, center + 1.5 * span, x);\n" +
                "    color += step(center, x) * (1.0 - step(center + 1.5* span, x)) * mix(color1, color2, alpha4);\n" +
                "\n" +
                "    float alpha5 = smoothstep(center + 1.5 * span, center + 3. * span, x);\n" +
                "    color += step(center + 1.5 * span, x) * (1.0 - step(center + 3. * span, x)) * mix(color2, color3, alpha5);\n" +
                "\n" +
                "    float alpha6 = 1. - smoothstep(center + 3. * span, center + 4. * span, x);\n" +
                "    color += step(center + 3. * span, x) * alpha6 * color3;\n" +
                "    alpha *= alpha6;\n" +
                "    // 输出颜色\n" +
                "    vec4 result = vec4(color, alpha);\n" +
                "    return result * (1. - smoothstep(-0.02 + uEditBottomHeight, 0.3 + uEditBottomHeight, colorY));\n" +
                "}\n" +
                "\n" +
                "vec3 random_perlin(vec3 p) {\n" +
                "    p = vec3(\n" +
                "    dot(p,vec3(127.1,311.7,69.5)),\n" +
                "    dot(p,vec3(269.5,183.3,132.7)),\n" +
                "    dot(p,vec3(247.3,108.5,96.5))\n" +
                "    );\n" +
                "    return -1.0 + 2.0*fract(sin(p)*43758.5453123);\n" +
                "}\n" +
                "\n" +
                "float noise_perlin(vec3 p) {\n" +
                "    vec3 i = floor(p);\n" +
                "    vec3 s = fract(p);\n" +
                "\n" +
                "    // 3D网格有8个顶点\n" +
                "    float a = dot(random_perlin(i),s);\n" +
                "    float b = dot(random_perlin(i + vec3(1, 0, 0)),s - vec3(1, 0, 0));\n" +
                "    float c = dot(random_perlin(i + vec3(0, 1, 0)),s - vec3(0, 1, 0));\n" +
                "    float d = dot(random_perlin(i + vec3(0, 0, 1)),s - vec3(0, 0, 1));\n" +
                "    float e = dot(random_perlin(i + vec3(1, 1, 0)),s - vec3(1, 1, 0));\n" +
                "    float f = dot(random_perlin(i + vec3(1, 0, 1)),s - vec3(1, 0, 1));\n" +
                "    float g = dot(random_perlin(i + vec3(0, 1, 1)),s - vec3(0, 1, 1));\n" +
                "    float h = dot(random_perlin(i + vec3(1, 1, 1)),s - vec3(1, 1, 1));\n" +
                "\n" +
                "    // Smooth Interpolation\n" +
                "    vec3 u = smoothstep(0.,1.,s);\n" +
                "\n" +
                "    // 根据八个顶点进行插值\n" +
                "    return mix(mix(mix( a, b, u.x),\n" +
                "    mix( c, e, u.x), u.y),\n" +
                "    mix(mix( d, f, u.x),\n" +
                "    mix( g, h, u.x), u.y), u.z);\n" +
                "}\n" +
                "\n" +
                "float noise(vec2 uv, float offect) {\n" +
                "    uv *= vec2(8., 3.0) * 0.7;\n" +
                "\n" +
                "    float c = noise_perlin(vec3(uv, 2. * uTime + offect));\n" +
                "\n" +
                "    c = pow(1. - c, 4.);\n" +
                "    c = clamp(0., 1., c);\n" +
                "\n" +
                "    return c;\n" +
                "}\n" +
                "\n" +
                "vec4 receivingBottom(float x, float center, vec4 colorfulBG, float colorX, float colorY, float aspectRatio) {\n" +
                "    float h = 0.08;\n" +
                "    float low = h - 0.18;\n" +
                "    if (aspectRatio < 0.8) {\n" +
                "        h = 0.2;\n" +
                "        low = h - 0.3;\n" +
                "    }\n" +
                "    // 计算sin曲线\n" +
                "    float y = sin((colorX - uCenter3) * 10.) * 0.02 * uVoiceEven + 0.15;\n" +
                "    float high = mix(h, h + 0.04, uVoiceEven);\n" +
                "    // 计算当前像素与曲线的距离\n" +
                "    float dist = colorY - y;\n" +
                "    float height = mix(h, 0., uReceivingBottomHeight);\n" +
                "    float voice = (1. - smoothstep(low - height, high - height, dist));\n" +
                "\n" +
                "    return colorfulBG * voice;\n" +
                "}\n" +
                "\n" +
                "vec4 voiceBorder(float noise1, float noise2, vec2 uv, vec4 background, float aspectRatio, float aspectRatioFixed) {\n" +
                "    float hEvenLevel1 = mix(0.0, 0.0125 * aspectRatio, uVoiceEven);\n" +
                "    float hEvenLevel2 = mix(0.0, 0.015 * aspectRatio, uVoiceEven);\n" +
                "    float hOddLevel3 = mix(0.0, 0.025 * aspectRatio, uVoiceOdd);\n" +
                "    float hEvenLevel3 = mix(0.0, 0.025 * aspectRatio, uVoiceEven);\n" +
                "    float hOddLevel4 = mix(0.0, 0.04 * aspectRatio, uVoiceOdd);\n" +
                "    float hEvenLevel4 = mix(0.0, 0.04 * aspectRatio, uVoiceEven);\n" +
                "    vec4 voiceColorLeft = vec4(0.0);\n" +
                "    vec4 voiceColorRight = vec4(0.0);\n" +
                "\n" +
                "    if (!(aspectRatioFixed < 0.8 && uDisplayOrientation == 3.)) {\n" +
                "        // 左侧的波动\n" +
                "        float h1Left = hOddLevel4;\n" +
                "        float normalD1Left = normalDistributon(uv.y, uv.x, uCenter1, h1Left, 10.);\n" +
                "        float normalDistributonColor1Left = smoothstep(normalD1Left - 0.075 * aspectRatio * uVoiceOdd, normalD1Left, uv.x) * (1.0 - smoothstep(normalD1Left, normalD1Left + 0.005 * aspectRatio, uv.x)) * noise1;\n" +
                "        float h2Left = hEvenLevel4;\n" +
                "        float normalD2Left = normalDistributon(uv.y, uv.x, uCenter2, h2Left, 10.);\n" +
                "        float normalDistributonColor2Left = smoothstep(normalD2Left - 0.075 * aspectRatio * uVoiceEven, normalD2Left, uv.x) * (1.0 - smoothstep(normalD2Left, normalD2Left + 0.005 * aspectRatio, uv.x)) * noise2;\n" +
                "        float h3Left = hEvenLevel2;\n" +
                "        float normalD3Left = normalDistributon(uv.y, uv.x, uCenter3, h3Left, 10.);\n" +
                "        float normalDistributonColor3Left = (1.0 - smoothstep(normalD3Left, normalD3Left + 0.05 * aspectRatio * uVoiceEven, uv.x + 0.025 * aspectRatio)) * noise2;\n" +
                "        float h4Left = hOddLevel3;\n" +
                "        float normalD4Left = normalDistributon(uv.y, uv.x, uCenter4, h4Left, 10.);\n" +
                "        float normalDistributonColor4Left = (1.0 - smoothstep(normalD4Left, normalD4Left + 0.05 * aspectRatio * uVoiceOdd, uv.x + 0.025 * aspectRatio)) * noise2;\n" +
                "        float h5Left = hEvenLevel3;\n" +
                "        float normalD5Left = normalDistributon(uv.y, uv.x, uCenter5, h5Left, 10.);\n" +
                "        float normalDistributonColor5Left = (1.0 - smoothstep(normalD5Left, normalD5Left + 0.05 * aspectRatio * uVoiceEven, uv.x + 0.025 * aspectRatio)) * noise1;\n" +
                "        float h6Left = hEvenLevel1;\n" +
                "        float normalD6Left = normalDistributon(uv.y, uv.x, uCenter6, h6Left, 10.);\n" +
                "        float normalDistributonColor6Left = (1.0 - smoothstep(normalD6Left, normalD6Left + 0.025 * aspectRatio * uVoiceEven, uv.x + 0.0125 * aspectRatio));\n" +
                "        float fiveSubtractSix = clamp(normalDistributonColor5Left - normalDistributonColor6Left, 0., 1.);\n" +
                "\n" +
                "        // 1比较大 2也比较大 3非常小 4比3稍微大一点 5-6不能减\n" +
                "        vec4 voiceColor1 = (1.5 * normalDistributonColor3Left + 1.5 * fiveSubtractSix + normalDistributonColor2Left) * background;\n" +
                "        vec4 voiceColor2 = (1.5 * normalDistributonColor4Left + normalDistributonColor1Left) * background;\n" +
                "        voiceColorLeft += mixColor(voiceColor2, voiceColor1, 1.);\n" +
                "    }\n" +
                "\n" +
                "    if (!(aspectRatioFixed < 0.8 && uDisplayOrientation == 1.)) {\n" +
                "        // 右侧的波动\n" +
                "        float h1Right = hEvenLevel3;\n" +
                "        float normalD1Right = normalDistributon(uv.y, 1. - uv.x, uCenter1, h1Right, 10.);\n" +
                "        float normalDistributonColor1Right = (1.0 - smoothstep(normalD1Right, normalD1Right + 0.05 * aspectRatio * uVoiceEven, 1. - uv.x + 0.025 * aspectRatio)) * noise1;\n" +
                "        float h2Right = hEvenLevel1;\n" +
                "        float normalD2Right = normalDistributon(uv.y, 1. - uv.x, uCenter2, h2Right, 10.);\n" +
                "        float normalDistributonColor2Right = (1.0 - smoothstep(normalD2Right, normalD2Right + 0.025 * aspectRatio * uVoiceEven, 1. - uv.x + 0.0125 * aspectRatio));\n" +
                "        float h3Right = hOddLevel4;\n" +
                "        float normalD3Right = normalDistributon(uv.y, 1. - uv.x, uCenter3, h3Right, 10.);\n" +
                "        float normalDistributonColor3Right = smoothstep(normalD3Right - 0.075 * aspectRatio * uVoiceOdd, normalD3Right, 1. - uv.x) * (1.0 - smoothstep(normalD3Right, normalD3Right + 0.005 * aspectRatio, 1. - uv.x)) * noise1;\n" +
                "        float h4Right = hEvenLevel4;\n" +
                "        float normalD4Right = normalDistributon(uv.y, 1. - uv.x, uCenter4, h4Right, 10.);\n" +
                "        float normalDistributonColor4Right = smoothstep(normalD4Right - 0.075 * aspectRatio * uVoiceEven, normalD4Right, 1. - uv.x) * (1.0 - smoothstep(normalD4Right, normalD4Right + 0.005 * aspectRatio, 1. - uv.x)) * noise2;\n" +
                "        float h5Right = hEvenLevel2;\n" +
                "        float normalD5Right = normalDistributon(uv.y, 1. - uv.x, uCenter5, h5Right, 10.);\n" +
                "        float normalDistributonColor5Right = (1.0 - smoothstep(normalD5Right, normalD5Right + 0.05 * aspectRatio * uVoiceEven, 1. - uv.x + 0.025 * aspectRatio)) * noise2;\n" +
                "        float h6Right = hOddLevel3;\n" +
                "        float normalD6Right = normalDistributon(uv.y, 1. - uv.x, uCenter6, h6Right, 10.);\n" +
                "        float normalDistributonColor6Right = (1.0 - smoothstep(normalD6Right, normalD6Right + 0.05 * aspectRatio * uVoiceOdd, 1. - uv.x + 0.025 * aspectRatio)) * noise2;\n" +
                "        float oneSubtractTwo = clamp(normalDistributonColor1Right - normalDistributonColor2Right, 0., 1.);\n" +
                "\n" +
                "        // 1-2 不能小。3很大 4比较大 5很小 6比5稍微大一点\n" +
                "        vec4 voiceColor3 = (1.5 * normalDistributonColor5Right + 1.5 * oneSubtractTwo + normalDistributonColor4Right) * background;\n" +
                "        vec4 voiceColor4 = (1.5 * normalDistributonColor6Right + normalDistributonColor3Right) * background;\n" +
                "        voiceColorRight += mixColor(voiceColor4, voiceColor3, 1.);\n" +
                "    }\n" +
                "\n" +
                "    // 上方的波动\n" +
                "    float hTop = mix(0.0, 0.02, uVoiceEven);\n" +
                "    float normalDTop = normalDistributon(uv.x, 1. - uv.y, uCenter7, hTop, 3.);\n" +
                "    float normalDistributonColorTop = (1.0 - smoothstep(normalDTop, normalDTop + 0.005, 1. - uv.y));\n" +
                "    vec4 voiceColorTop = normalDistributonColorTop * background;\n" +
                "\n" +
                "    vec4 voiceColor = mixColor(voiceColorTop, voiceColorLeft + voiceColorRight, 1.);\n" +
                "    return voiceColor;\n" +
                "}\n" +
                "\n" +
                "float border(vec2 uv, float aspectRatio) {\n" +
                "    // 边框\n" +
                "    float sdRoundBoxd = sdRoundBox(uv, vec2(aspectRatio, 1.), uCornorRatio * aspectRatio);\n" +
                "    float mask = mix(smoothstep(-0.08, -0.015, sdRoundBoxd) * 0.7, 1.0, smoothstep(-0.015, -0.009, sdRoundBoxd));\n" +
                "    return mask;\n" +
                "}\n" +
                "\n" +
                "float appear(vec2 upwardUV, float upwardAspectRatio, vec2 sideUV, float sideAspectRatio) {\n" +
                "    float time = uRadius;\n" +
                "    float alpha = smoothstep(0., 0.05, time);\n" +
                "    float scan;\n" +
                "    if (uWakeMode == 1.) {\n" +
                "        vec2 centerStart = vec2(uCenter.x, (uCenter.y - 0.25) * upwardAspectRatio);\n" +
                "        vec2 centerEnd = vec2(uCenter.x, (uCenter.y + 2.1) * upwardAspectRatio);\n" +
                "        vec2 parabolaCenter = mix(centerStart, centerEnd, time);\n" +
                "        float sdParabolad = sdParabola(upwardUV - parabolaCenter, 0.5);\n" +
                "        float waveParabolad = 1. - smoothstep(0., 0.7, sdParabolad);\n" +
                "        scan = waveParabolad;\n" +
                "    } else {\n" +
                "        float circleR = mix(0.0, 0.683 * sideAspectRatio + 1.45, time);\n" +
                "        float sdCircled = sdCircle(sideUV - uCenter, circleR);\n" +
                "        scan = (1. - smoothstep(0.3, 0.8, sdCircled));\n" +
                "    }\n" +
                "    return scan * alpha;\n" +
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
                "    // v_texCoord 从左到右0-1 从下到上 0-1\n" +
                "    // x左到右:-1 - 1 y下到上:-1 - 1\n" +
                "    vec2 uv = 2.0 * v_texCoord - 1.;\n" +
                "    float aspectRatio = uScene.y / uScene.x;\n" +
                "    float aspectRatioFixed = aspectRatio;\n" +
                "    // x左到右:-x/y - x/y y下到上:-1 - 1\n" +
                "    vec2 xuv = vec2(uv.x / aspectRatio, uv.y);\n" +
                "    // x左到右:-1 - 1 y下到上:-y/x - y/x\n" +
                "    vec2 yuv = vec2(uv.x, uv.y * aspectRatio);\n" +
                "    vec2 upwardUV = yuv;\n" +
                "    float upwardAspectRadio = aspectRatio;\n" +
                "    float borderAspectRadio = aspectRatio;\n" +
                "    vec2 vTexCoord = v_texCoord;\n" +
                "    float colorX = vTexCoord.x;\n" +
                "    float colorY = vTexCoord.y;\n" +
                "    if (uDisplayOrientation == 1. || uDisplayOrientation == 3.) {\n" +
                "        xuv = vec2(uv.x, uv.y * aspectRatio);\n" +
                "        yuv = vec2(uv.x / aspectRatio, uv.y);\n" +
                "        if (borderAspectRadio < 0.8) {\n" +
                "            vTexCoord = rotateUV(vTexCoord, vec2(0.5, 0.5), uDisplayOrientation * PI / 2., 1.);\n" +
                "            borderAspectRadio = 1. / borderAspectRadio;\n" +
                "        }\n" +
                "        aspectRatio = 1. / aspectRatio;\n" +
                "    }\n" +
                "\n" +
                "    xuv = rotateUV(xuv, vec2(0., 0.), uDisplayOrientation * PI / 2., 1.);\n" +
                "    yuv = rotateUV(yuv, vec2(0., 0.), uDisplayOrientation * PI / 2., 1.);\n" +
                "\n" +
                "    if (uv.x > - 0.75 && uv.x < 0.75 && uv.y > - 0.35 + uEditBottomHeight * 1.9 && uv.y < 0.75) {\n" +
                "        discard;\n" +
                "    }\n" +
                "\n" +
                "    float appearAlpha = appear(upwardUV, upwardAspectRadio, yuv, aspectRatio);\n" +
                "\n" +
                "    // 流光彩色背景\n" +
                "    vec4 colorfulBG = background(yuv);\n" +
                "    // 底部收音态\n" +
                "    vec4 receivingBottom = receivingBottom(colorX, uCenter8, colorfulBG, colorX, colorY, aspectRatioFixed);\n" +
                "    vec4 voiceStatus;\n" +
                "    if (uBorderVisibility == 1.) {\n" +
                "        // 收音边框\n" +
                "        vec4 colorfulBorder = colorfulBG * border(xuv, 1. / aspectRatio);\n" +
                "\n" +
                "        float noise1 = noise(vTexCoord, 0.0);\n" +
                "        float noise2 = noise(vTexCoord, 100.0);\n" +
                "        vec4 voiceColor = voiceBorder(noise1, noise2, vTexCoord, colorfulBG, borderAspectRadio, aspectRatioFixed);\n" +
                "        vec4 voiceBorder = mixColor(colorfulBorder, voiceColor, 1.);\n" +
                "\n" +
                "        voiceStatus = mixColor(voiceBorder, receivingBottom, 1.);\n" +
                "    } else {\n" +
                "        voiceStatus = receivingBottom;\n" +
                "    }\n" +
                "    // 底部编辑态\n" +
                "    vec4 editingBottom = editingBottom(colorX, uCenter9, colorY);\n" +
                "    fragColor = mix(editingBottom, voiceStatus, uModeChangeAnim) * appearAlpha;\n" +
                "}";
        // Stays 0 unless both shaders compile and the program links. Fields below are then filled
        // from this value either way.
        int program = 0;
        if (vertexShader != 0) {
            // 35632 is the GL fragment shader type. This step is reached only when the vertex
            // shader compiled.
            int fragmentShader = CommonUtils.compileShader(35632, fragmentSource);
            LogUtils.logValue(fragmentShader, "fragmentShader = ", "VoiceDynamicBorderRender");
            if (fragmentShader != 0) {
                program = GLES20.glCreateProgram();
                if (program != 0) {
                    GLES20.glAttachShader(program, vertexShader);
                    GLES20.glAttachShader(program, fragmentShader);
                    GLES20.glLinkProgram(program);
                    int[] linkStatus = new int[1];
                    // 35714 queries the link status, and 1 is GL true. Any other value deletes the
                    // program and resets it to 0.
                    GLES20.glGetProgramiv(program, 35714, linkStatus, 0);
                    if (linkStatus[0] != 1) {
                        Log.d("VoiceDynamicBorderRender", "link program error");
                        GLES20.glDeleteProgram(program);
                        program = 0;
                    }
                }

                // The shaders can be deleted once they are attached and linked; GL holds attached
                // shaders until the program itself is deleted.
                GLES20.glDeleteShader(vertexShader);
                GLES20.glDeleteShader(fragmentShader);
            } else {
                // The fragment shader failed, so only the vertex shader exists to release.
                GLES20.glDeleteShader(vertexShader);
            }
        }

        this.program = program;
        // Locations are read after this.program is stored. The uniforms not listed here are looked
        // up by name inside onDrawFrame.
        this.aPositionLocation = GLES20.glGetAttribLocation(program, "aPosition");
        this.aTexCoordLocation = GLES20.glGetAttribLocation(this.program, "aTexCoord");
        this.uSceneLocation = GLES20.glGetUniformLocation(this.program, "uScene");
        this.uTimeLocation = GLES20.glGetUniformLocation(this.program, "uTime");
        this.uVoiceEvenLocation = GLES20.glGetUniformLocation(this.program, "uVoiceEven");
        this.uVoiceOddLocation = GLES20.glGetUniformLocation(this.program, "uVoiceOdd");
        this.uCenter1Location = GLES20.glGetUniformLocation(this.program, "uCenter1");
        this.uCenter2Location = GLES20.glGetUniformLocation(this.program, "uCenter2");
        this.uCenter3Location = GLES20.glGetUniformLocation(this.program, "uCenter3");
        this.uCenter4Location = GLES20.glGetUniformLocation(this.program, "uCenter4");
        this.uCenter5Location = GLES20.glGetUniformLocation(this.program, "uCenter5");
        this.uCenter6Location = GLES20.glGetUniformLocation(this.program, "uCenter6");
        this.uCenter7Location = GLES20.glGetUniformLocation(this.program, "uCenter7");
        this.uCenter8Location = GLES20.glGetUniformLocation(this.program, "uCenter8");
        this.uCenter9Location = GLES20.glGetUniformLocation(this.program, "uCenter9");
        this.uCenterLocation = GLES20.glGetUniformLocation(this.program, "uCenter");
        this.uRadiusLocation = GLES20.glGetUniformLocation(this.program, "uRadius");
        this.uWakeModeLocation = GLES20.glGetUniformLocation(this.program, "uWakeMode");
        float[] plane = this.vertices;
        // Four bytes per float. Native byte order is needed because GL reads this memory directly
        // as floats.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(plane.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        this.vertexBuffer = byteBuffer.asFloatBuffer();
        this.vertexBuffer.put(plane);
        ((Buffer) this.vertexBuffer).position(0);
        // Three floats (5126 is GL float) with a stride of 20 bytes, which is five floats per
        // vertex, matching the xyz uv layout.
        GLES20.glVertexAttribPointer(this.aPositionLocation, 3, 5126, false, 20, this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.aPositionLocation);
        ((Buffer) this.vertexBuffer).position(3);
        GLES20.glVertexAttribPointer(this.aTexCoordLocation, 2, 5126, false, 20, this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.aTexCoordLocation);
        // 3042 enables blending. With 770 (source alpha) and 1 (one), each fragment is added onto
        // what is behind it, scaled by its alpha.
        GLES20.glEnable(3042);
        GLES20.glBlendFunc(770, 1);
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        // The viewport follows the exact size, while the uScene values below use even-rounded
        // sizes.
        GLES20.glViewport(0, 0, width, height);
        // AND with -2 clears the lowest bit, rounding odd sizes down: 1081 becomes 1080 and 2400
        // stays 2400.
        this.surfaceWidth = (float) (width & -2);
        this.surfaceHeight = (float) (height & -2);
        WindowManager systemService = (WindowManager) this.context.getSystemService("window");
        // Rotation 0 to 3 are the four quarter-turn rotations. They map to codes 0→1 (bottom), 1→4
        // (right), 2→3 (up) and 3→2 (left); any other value is logged and falls back to 1.
        int rotation = systemService.getDefaultDisplay().getRotation();
        if (rotation != 0) {
            if (rotation != 1) {
                if (rotation != 2) {
                    if (rotation != 3) {
                        Log.e("VoiceDynamicBorderRender", "setDisplayOrientation failed: invaild displayOrientation input");
                        this.displayOrientation = 1;
                    } else {
                        this.displayOrientation = 2;
                    }
                } else {
                    this.displayOrientation = 3;
                }
            } else {
                this.displayOrientation = 4;
            }
        } else {
            this.displayOrientation = 1;
        }

        String orientationDetail;
        // Only for the log line. Its default case cannot be reached, since the branch above always
        // stores 1 to 4.
        switch (this.displayOrientation) {
            case 1:
                orientationDetail = "BOTTOM";
                break;
            case 2:
                orientationDetail = "LEFT";
                break;
            case 3:
                orientationDetail = "UP";
                break;
            case 4:
                orientationDetail = "RIGHT";
                break;
            default:
                orientationDetail = "null";
        }

        Log.i("VoiceDynamicBorderRender", "setDisplayOrientation: " + orientationDetail);
        Log.i("VoiceDynamicBorderRender", "onSurfaceChanged height: " + this.surfaceHeight + "width: " + this.surfaceWidth);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Fixed step per frame, not measured time, so the animation runs faster or slower with the
        // frame rate.
        float deltaTime = 0.0333F;
        this.time += deltaTime;// 每帧累加时间
        // Steps the edit/record blend by modeChangeSpeed, then clamps it with an upper bound of 1.
        modeChangeAnim += modeChangeSpeed;
        modeChangeAnim = CommonUtils2.clamp(modeChangeAnim, 1f);
        // 16384 is the colour buffer bit. The transparent clear colour resets every pixel before
        // the additive draw.
        GLES20.glClear(16384);
        // Each position is computeWave shifted in time and scaled into its own range. center1 and
        // center2 stay in [0.1, 0.9], center3 in [0.1, 1.0], center4 in [0.2, 0.8], center5 and
        // center6 in [0.1, 0.8], and center7 in [0.3, 0.7]. center8 spans [-0.5, 1.5] and center9
        // spans [-1, 2], so they can leave the 0-to-1 uv range.
        this.center1 = computeWave(this.time + 50.0F, 1.5F) * 0.8F + 0.1F;
        this.center2 = computeWave(this.time + 100.0F, 1.5F) * 0.8F + 0.1F;
        this.center3 = computeWave(this.time + 50.0F, 1.0F) * 0.9F + 0.1F;
        this.center4 = computeWave(this.time + 150.0F, 1.3F) * 0.6F + 0.2F;
        this.center5 = computeWave(this.time + 10.0F, 1.0F) * 0.7F + 0.1F;
        this.center6 = computeWave(this.time + 5.0F, 1.0F) * 0.7F + 0.1F;
        this.center7 = computeWave(this.time, 1.0F) * 0.4F + 0.3F;
        this.center8 = computeWave(this.time + 50.0F, 0.7F) * 2.0F - 0.5F;
        this.center9 = computeWave(this.time, 0.6F) * 3.0F - 1.0F;
        // The program must be current before the glUniform calls, since they write to the program
        // in use.
        GLES20.glUseProgram(this.program);
        // The shader computes its aspect ratio as uScene.y / uScene.x and takes the sideways paths
        // when that is below 0.8.
        GLES20.glUniform2f(this.uSceneLocation, this.surfaceWidth, this.surfaceHeight);
        GLES20.glUniform1f(this.uTimeLocation, this.time);

        // frameCount counts the voice values that the view's setVoice has given, which fill
        // sourceA and sourceB in turn. While it is odd, offsetA climbs toward sourceA and offsetB
        // decays; while it is even, offsetB climbs toward sourceB and offsetA decays.
        if (frameCount % 2 != 0) {
            // Example for an odd count, starting with offsetA = 0 and sourceA = 0.48: stepA =
            // 0.05, so offsetA reads 0.05, 0.10, and so on, until it reaches 0.50 on the tenth
            // frame. On the next frame 0.48 > 0.50 fails and stepReset is set. Meanwhile offsetB
            // falls by its starting value / 9.6 each frame. The step is recomputed from the
            // remaining offsetB whenever a reset happens.
            if (stepReset) {
                stepA = (sourceA - 0) / 9.6f;
                stepB = (offsetB - 0) / 9.6f;

                stepReset = false;
            }
            // The other level decays on every frame of this branch, whether or not the rising
            // level has reached its target.
            offsetB -= stepB;
            if (sourceA > offsetA) {
                offsetA += stepA;
            } else {
                stepReset = true;
            }
        } else {
            // Mirror of the odd branch: offsetB rises toward sourceB in steps of sourceB / 9.6,
            // and offsetA decays by its value at reset / 9.6.
            if (stepReset) {
                stepA = (offsetA - 0) / 9.6f;
                stepB = (sourceB - 0) / 9.6f;

                stepReset = false;
            }
            offsetA -= stepA;
            if (sourceB > offsetB) {
                offsetB += stepB;
            } else {
                stepReset = true;
            }
        }

        // Clamped after stepping, so overshooting a step, such as 0.50 against a 0.48 target,
        // cannot push either level past 1.
        offsetA = CommonUtils2.clamp(offsetA, 1f);
        offsetB = CommonUtils2.clamp(offsetB, 1f);

        // offsetA drives uVoiceEven and offsetB drives uVoiceOdd. Their names in the shader pick
        // which bumps grow with each level.
        GLES20.glUniform1f(this.uVoiceEvenLocation, offsetA);
        GLES20.glUniform1f(this.uVoiceOddLocation, offsetB);
        GLES20.glUniform1f(this.uCenter1Location, this.center1);
        GLES20.glUniform1f(this.uCenter2Location, this.center2);
        GLES20.glUniform1f(this.uCenter3Location, this.center3);
        GLES20.glUniform1f(this.uCenter4Location, this.center4);
        GLES20.glUniform1f(this.uCenter5Location, this.center5);
        GLES20.glUniform1f(this.uCenter6Location, this.center6);
        GLES20.glUniform1f(this.uCenter7Location, this.center7);
        GLES20.glUniform1f(this.uCenter8Location, this.center8);
        GLES20.glUniform1f(this.uCenter9Location, this.center9);
        // Fixed start point of the appear effect at the bottom centre of the uv space. The
        // parabola moves upward from y = -1.25 to y = 1.1, both scaled by the aspect ratio, as
        // uRadius goes from 0 to 1.
        GLES20.glUniform2f(this.uCenterLocation, 0.0f, -1.0f);
        GLES20.glUniform1f(this.uRadiusLocation, this.radius);
        // The shader tests uWakeMode == 1 exactly for the parabola sweep; any other value uses the
        // expanding circle.
        GLES20.glUniform1f(this.uWakeModeLocation, this.wakeMode);
        // The uploaded value is used as a number of quarter turns (value * π / 2). The values 1
        // and 3 select the sideways axis swap.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.program, "uDisplayOrientation"), StringFormatter.decrement(displayOrientation));
        // The bottom band's lift is mix(h, 0, value). With the default 0.2 and h = 0.08, the band
        // edge shifts by 0.064.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.program, "uReceivingBottomHeight"), receivingBottomHeight);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.program, "uEditBottomHeight"), editBottomHeight);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.program, "uBorderVisibility"), borderVisibility);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.program, "uModeChangeAnim"), modeChangeAnim);
        // The uniform's name in the shader is spelled uCornorRatio, and this lookup must match it
        // exactly.
        GLES20.glUniform4f(GLES20.glGetUniformLocation(this.program, "uCornorRatio"), cornerRatios[0], cornerRatios[1], cornerRatios[2], cornerRatios[3]);
        // Mode 4 draws triangles: six vertices make the two triangles of the quad, using the
        // attribute pointers set in onSurfaceCreated.
        GLES20.glDrawArrays(4, 0, 6);
    }
}
