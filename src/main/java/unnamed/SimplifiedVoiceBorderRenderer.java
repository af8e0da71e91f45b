/*
 * Draws an animated glowing border along the bottom of a GLSurfaceView by running one full-screen
 * quad through a fragment shader. onSurfaceCreated has to run before drawing: it builds the
 * program, looks up the attribute and uniform locations, and binds the interleaved vertex buffer.
 * onSurfaceChanged records the surface size rounded down to even values and maps the display
 * rotation to displayOrientation. Each onDrawFrame then advances a frame-counted clock, eases the
 * voice level and mode transition, and uploads these with the public fields as uniforms before
 * drawing six vertices. A change to any public field takes effect on the next frame.
 */
package unnamed;

import static android.opengl.GLES20.*;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SimplifiedVoiceBorderRenderer implements GLSurfaceView.Renderer {

  private final static String TAG = "SimplifiedVoiceBorderRender";
  /**
   * Frame-based clock that grows by 0.0333 per drawn frame, about 1 unit per 30 frames, whatever
   * the real frame rate is.
   */
  public float time = 0;
  public final Context context;

  /**
   * Sent as uScene; the shader takes uScene.y / uScene.x as its aspect ratio, so these must both
   * be non-zero before the first draw.
   */
  public float surfaceWidth = 0;
  public float surfaceHeight = 0;
  public int program;
  public int positionLocation;
  public int texCoordLocation;
  public int sceneLocation;
  public int timeLocation;
  public int voiceEvenLocation;
  public int center1Location;
  public int center2Location;
  public int centerLocation;
  public int radiusLocation;
  public int wakeModeLocation;
  public FloatBuffer vertexBuffer;
  // Two triangles covering the screen: x, y, z, u, v per vertex
  public final float[] vertices = {
      1f, 1f, 0f, 1f, 1f,
      1f, -1f, 0f, 1f, 0f,
      -1f, -1f, 0f, 0f, 0f,

      1f, 1f, 0f, 1f, 1f,
      -1f, -1f, 0f, 0f, 0f,
      -1f, 1f, 0f, 0f, 1f,
  };
  /**
   * Recomputed every frame from wave(), so a value assigned here is overwritten; it sets the
   * horizontal phase of the receiving-state sine edge.
   */
  public float center1 = 0.5f;
  public float center2 = 0.5f;
  public float alphaScale = 1f;
  /**
   * Compared in the shader with exactly 1.0: 1 sweeps a parabola upward from uCenter, and any
   * other value grows a circle from uCenter instead.
   */
  public float wakeMode = 1f;

  /**
   * Blend weight between the editing bottom (0) and the receiving bottom (1) in the shader's final
   * mix; modeChangeSpeed is added to it on each frame.
   */
  public float modeChangeAnim = 1f;
  // The mode (1 receiving, 2 editing) last set by SimpVoiceBorder.setMode; the first set is applied
  // without a transition.
  public int mode;
  public boolean firstMode = true;

  public int frameCount = 0;

  /**
   * Target voice levels that the ramp in onDrawFrame eases voiceEven and voiceOdd toward; only
   * voiceEven is uploaded to the shader.
   */
  public float voiceTargetEven = 0f;
  public float voiceTargetOdd = 0f;
  public float voiceEven = 0f;
  public float voiceOdd = 0f;
  /**
   * Per-frame increments, each set to 1/9.6 of a target or of the current level, so one ramp takes
   * about ten frames.
   */
  public float zStep = 0f;
  public float oddStep = 0f;

  /**
   * When true, the next frame recomputes zStep and oddStep before stepping; it is set again once a
   * rising level has reached its target.
   */
  public boolean stepPending = true;

  /**
   * Uploaded as uRadius, which the shader treats as reveal progress: smoothstep(0, 0.05) of it
   * gates all alpha, so 0 draws nothing and 1 finishes the sweep.
   */
  public float radius = 0f;

  /**
   * Lowers the receiving wave's edge: the shader offsets it by h * (1 - value), e.g. h 0.08 at 0.2
   * gives 0.064.
   */
  public float receivingBottomHeight = 0.2f;
  /**
   * Raises both the fragment discard line (by 1.9 times this value) and the fade-out of the
   * editing gradient.
   */
  public float editBottomHeight = 0f;
  public float modeChangeSpeed = 0f;

  public boolean ready = true;
  public int displayOrientation = 1;// 1 BOTTOM, 2 LEFT, 3 UP, 4 RIGHT

  public SimplifiedVoiceBorderRenderer(Context context) {
    this.context = context;
  }

  /**
   * Three cosine components summed by wave(); phases are in degrees and converted to radians
   * there.
   */
  public static final float[] waveFrequencies = {0.415f, 0.61f, 0.82f};
  public static final float[] waveAmplitudes = {0.72f, 0.28f, 0.15f};
  public static final float[] wavePhases = {90f, 120f, 10f};

  // Sum of cosine waves, normalized to 0..1
  public static float wave(final float t, final float multiplier) {
    // Summing three cosines gives a value in [-maxAmplitude, maxAmplitude]; with these amplitudes
    // that is ±1.15.
    float value = 0f;
    for (int i = 0; i < 3; i++) {
      value +=
          waveAmplitudes[i]
              * (float)
                  Math.cos(
                      waveFrequencies[i] * (t * multiplier) * 2.0 * Math.PI
                          + wavePhases[i] / 360.0 * 2 * Math.PI);
    }
    final float maxAmplitude = waveAmplitudes[0] + waveAmplitudes[1] + waveAmplitudes[2];
    // Shifts and scales the sum into [0, 1]. At t = 0 the terms are 0, -0.14 and about 0.148, so
    // the result is 0.5 * 1.158 / 1.15 ≈ 0.503.
    return 0.5f * (value + maxAmplitude) / maxAmplitude;
  }

  @Override
  public void onDrawFrame(GL10 unused) {
    time += 0.0333f;
    // The transition advances by modeChangeSpeed each frame; a zero speed holds modeChangeAnim
    // where it is.
    modeChangeAnim = CommonUtils2.clamp(modeChangeAnim + modeChangeSpeed, 1f);
    glClear(GL_COLOR_BUFFER_BIT);

    // wave() lies in [0, 1], so center1 lies in [0.1, 1.0]; the 50-unit offset keeps it out of
    // step with center2.
    center1 = wave(time + 50f, 1f) * 0.9f + 0.1f;
    // Maps wave() into [-1, 2], so the centre of the editing gradient (uCenter2) can drift past
    // either edge of the 0..1 texture x range.
    center2 = wave(time, 0.6f) * 3.0f - 1f;
    glUseProgram(program);
    glUniform2f(
        this.sceneLocation,
        this.surfaceWidth,
        this.surfaceHeight);

    glUniform1f(this.timeLocation, time);
    // Ramp the voice levels towards their targets in steps
    if (frameCount % 2 != 0) {
      if (stepPending) {
        zStep = voiceTargetEven / 9.6f;
        oddStep = voiceOdd / 9.6f;
        stepPending = false;
      }
      voiceOdd = voiceOdd - oddStep;
      if (voiceTargetEven > voiceEven) {
        this.voiceEven = this.voiceEven + zStep;
      } else {
        // Target reached or passed: the next frame recomputes the steps from the current levels.
        stepPending = true;
      }
    } else {
      if (stepPending) {
        zStep = voiceEven / 9.6f;
        oddStep = voiceTargetOdd / 9.6f;
        stepPending = false;
      }
      this.voiceEven = this.voiceEven - zStep;
      if (voiceTargetOdd > voiceOdd) {
        voiceOdd = voiceOdd + oddStep;
      } else {
        stepPending = true;
      }
    }
    this.voiceEven = CommonUtils2.clamp(this.voiceEven, 1f);
    voiceOdd = CommonUtils2.clamp(voiceOdd, 1f);
    // Drives the receiving edge: it scales the sine ripple height (0.02 * level) and lifts the top
    // of the glow from h toward h + 0.04.
    glUniform1f(this.voiceEvenLocation, this.voiceEven);
    glUniform1f(this.center1Location, center1);
    glUniform1f(this.center2Location, center2);
    // Fixed bottom-centre point in the shader's -1..1 space; appear() starts the parabola there
    // and centres the circle on it.
    glUniform2f(this.centerLocation, 0.0f, -1.0f);
    glUniform1f(this.radiusLocation, radius);
    glUniform1f(this.wakeModeLocation, wakeMode);
    // The shader rotates its coordinates by this value times PI/2 and swaps the aspect handling
    // when it equals 1 or 3.
    glUniform1f(
        glGetUniformLocation(program, "uDisplayOrientation"),
        StringFormatter.decrement(displayOrientation));
    glUniform1f(
        glGetUniformLocation(program, "uReceivingBottomHeight"),
        receivingBottomHeight);
    glUniform1f(
        glGetUniformLocation(program, "uEditBottomHeight"),
        editBottomHeight);
    // The shader outputs mix(editing, receiving, uModeChangeAnim) multiplied by the reveal alpha.
    glUniform1f(glGetUniformLocation(program, "uModeChangeAnim"), modeChangeAnim);
    // Six vertices are the two triangles in vertices, read through the attribute pointers bound in
    // onSurfaceCreated.
    glDrawArrays(
        GL_TRIANGLES,
        0,
        6);
  }

  @Override
  public final void onSurfaceChanged(final GL10 unused, final int width, final int height) {
    glViewport(0, 0, width, height);
    // Round the surface size down to even values
    surfaceWidth = (float) (width & ~0x1);
    // Clearing the low bit makes odd sizes even, e.g. a height of 2341 becomes 2340.
    surfaceHeight = (float) (height & ~0x1);

    int rotation =
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
            .getDefaultDisplay()
            .getRotation();
    // Maps the display rotation to the side code in displayOrientation: 90 degrees gives 4 (RIGHT)
    // and 270 gives 2 (LEFT). Any other value is logged and treated as 1.
    switch (rotation) {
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
        Log.e(TAG, "setDisplayOrientation failed: invaild displayOrientation input");
        displayOrientation = 1;
    }

    // This switch and the label it builds serve only the log line below.
    String directiontmp = "null";
    switch (displayOrientation) {
      case 1:
        directiontmp = "BOTTOM";
        break;
      case 2:
        directiontmp = "LEFT";
        break;
      case 3:
        directiontmp = "UP";
        break;
      case 4:
        directiontmp = "RIGHT";
        break;
    }
    Log.i(TAG, "setDisplayOrientation: " + directiontmp);
    Log.i(
        TAG,
        "onSurfaceChanged height: " + surfaceHeight + "width: " + surfaceWidth);
  }

  @Override
  public final void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
    Log.i(TAG, "onSurfaceCreated");

    // Setup
    glClearColor(0, 0, 0, 0);
    // Create a program containing vertex and fragment shaders
    int vertexShader =
        CommonUtils.compileShader(
            GL_VERTEX_SHADER,
            "#version 320 es\nprecision highp float;\n\nlayout(location = 0) in vec3 aPosition;\nlayout(location = 1) in vec2 aTexCoord;\nout vec2 v_texCoord;\n\nvoid main() {\n    gl_Position = vec4(aPosition, 1.0);\n    v_texCoord = aTexCoord;\n}");
    LogUtils.logValue(vertexShader, "vertexShader = ", TAG);
    if (vertexShader != 0) {
      int fragmentShader =
          CommonUtils.compileShader(
              GL_FRAGMENT_SHADER,
              "#version 320 es\nprecision highp float;\n\nuniform vec2 uScene;\nuniform float uTime;\nuniform float uVoiceEven;\nuniform float uCenter1;\nuniform float uCenter2;\nuniform vec2 uCenter;\nuniform float uRadius;\nuniform float uWakeMode;\nuniform float uDisplayOrientation;\nuniform float uReceivingBottomHeight;\nuniform float uEditBottomHeight;\nuniform float uModeChangeAnim;\n\nin vec2 v_texCoord;\nout vec4 fragColor;\n\n#define PI 3.14159265\n\n// k \u5bbd\u5ea6\nfloat sdParabola( in vec2 pos, in float k )\n{\n    pos.x = abs(pos.x);\n    pos.y = -pos.y;\n    float ik = 1.0 / k;\n    float p = ik * (pos.y - 0.5 * ik) / 3.0;\n    float q = 0.25 * ik * ik * pos.x;\n\n    float h = q * q - p * p * p;\n    float r = sqrt(abs(h));\n\n    float x = (h > 0.0) ?\n    // 1 root\n    pow(q + r, 1.0 / 3.0) + pow(abs(q - r),1.0 / 3.0) * sign(p) :\n    // 3 roots\n    2.0 * cos(atan(r, q) / 3.0) * sqrt(p);\n\n    float d = length(pos - vec2(x, k * x * x));\n\n    return (pos.x < x)? -d : d;\n}\n\nfloat sdCircle( vec2 p, float r )\n{\n    return length(p) - r;\n}\n\n// \u63d2\u503c\nvec4 mixColor(vec4 x, vec4 y, float a) {\n    vec4 result;\n    result = y * a + (1. - y.a * a) * x;\n    return result;\n}\n\nvec4 background(vec2 uv) {\n    // \u6d41\u5149\u5f69\u8272\u80cc\u666f\n    float circleAngle = 4. * uTime / PI;\n    // 7BA2FF\n    vec4 colorfulBG = vec4(123. / 255., 162. / 255., 255. / 255., 1.0);\n    circleAngle += 0.5 * PI;\n    // FFD67D\n    vec2 center1 = vec2(0. + 1.5 * cos(circleAngle), 2. + 2. * sin(1.3 * circleAngle));\n    vec4 circle1 = (1. - smoothstep(0.6, 1.3, length(uv - center1))) * vec4(255. / 255., 214. / 255., 125. / 255., 1.0);\n    vec4 circle12 = (1. - smoothstep(1.1, 2.1, length(uv - center1))) * vec4(255. / 255., 128. / 255., 151. / 255., 1.0);\n    vec4 circle13 = (1. - smoothstep(1.7, 2.6, length(uv - center1))) * vec4(172. / 255., 118. / 255., 255. / 255., 1.0);\n    circle1 = mixColor(circle13, mixColor(circle12, circle1, 1.), 1.);\n\n    circleAngle += PI;\n    // C6A1FF\n    vec2 center2 = vec2(0. + cos(1.5 * circleAngle), -0.5 + sin(circleAngle));\n    vec4 circle2 = (1. - smoothstep(0.0, 3., length(uv - center2))) * vec4(198. / 255., 161. / 255., 255. / 255., 1.0);\n    // FF8DA2\n    vec2 center3 = vec2(0. + cos(-circleAngle), -0.5 + sin(-1.5 * circleAngle));\n    vec4 circle3 = (1. - smoothstep(0.0, 3., length(uv - center3))) * vec4(255. / 255., 141. / 255., 162. / 255., 1.0);\n    // 7EC8FF\n    vec2 center4 = vec2(0. + cos(-circleAngle), -0.5 + sin(1.5 * circleAngle));\n    vec4 circle4 = (1. - smoothstep(0.0, 3., length(uv - center4))) * vec4(126. / 255., 200. / 255., 255. / 255., 1.0);\n    colorfulBG = mixColor(colorfulBG, circle2, 1.);\n    colorfulBG = mixColor(colorfulBG, circle3, 1.);\n    colorfulBG = mixColor(colorfulBG, circle4, 1.);\n    colorfulBG = mixColor(colorfulBG, circle1, 1.);\n    return colorfulBG;\n}\n\nvec4 editingBottom(float x, float center, float colorY) {\n    // C6A1FF\n    vec3 color1 = vec3(198. / 255., 161. / 255., 255. / 255.);\n    // FF8DA2\n    vec3 color2 = vec3(255. / 255., 141. / 255., 162. / 255.);\n    // FFD67D\n    vec3 color3 = vec3(255. / 255., 214. / 255., 125. / 255.);\n    // 70B7FF\n    vec3 color4 = vec3(112. / 255., 183. / 255., 255. / 255.);\n\n    float span = 0.7;\n\n    vec3 color = vec3(0.);\n    float alpha = 1.0;\n\n    float alpha1 = smoothstep(center - 4.0 * span, center - 3. * span, x);\n    color += alpha1 * (1.0 - step(center - 3. * span, x)) * color1;\n    alpha *= alpha1;\n\n    float alpha2 = smoothstep(center - 3. * span, center - 1.5 * span, x);\n    color += step(center - 3. * span, x) * (1.0 - step(center - 1.5 * span, x)) * mix(color1, color4, alpha2);\n\n    float alpha3 = smoothstep(center - 1.5 * span, center, x);\n    color += step(center - 1.5 * span, x) * (1.0 - step(center, x)) * mix(color4, color1, alpha3);\n\n    float alpha4 = smoothstep(center, center + 1.5 * span, x);\n    color += step(center, x) * (1.0 - step(center + 1.5* span, x)) * mix(color1, color2, alpha4);\n\n    float alpha5 = smoothstep(center + 1.5 * span, center + 3. * span, x);\n    color += step(center + 1.5 * span, x) * (1.0 - step(center + 3. * span, x)) * mix(color2, color3, alpha5);\n\n    float alpha6 = 1. - smoothstep(center + 3. * span, center + 4. * span, x);\n    color += step(center + 3. * span, x) * alpha6 * color3;\n    alpha *= alpha6;\n    // \u8f93\u51fa\u989c\u8272\n    vec4 result = vec4(color, alpha);\n    return result * (1. - smoothstep(-0.02 + uEditBottomHeight, 0.3 + uEditBottomHeight, colorY));\n}\n\nvec4 receivingBottom(vec4 colorfulBG, float colorX, float colorY, float aspectRatio) {\n    float h = 0.08;\n    float low = h - 0.18;\n    if (aspectRatio < 0.8) {\n        h = 0.2;\n        low = h - 0.3;\n    }\n    // \u8ba1\u7b97sin\u66f2\u7ebf\n    float y = sin((colorX - uCenter1) * 10.) * 0.02 * uVoiceEven + 0.15;\n    float high = mix(h, h + 0.04, uVoiceEven);\n    // \u8ba1\u7b97\u5f53\u524d\u50cf\u7d20\u4e0e\u66f2\u7ebf\u7684\u8ddd\u79bb\n    float dist = colorY - y;\n    float height = mix(h, 0., uReceivingBottomHeight);\n    float voice = (1. - smoothstep(low - height, high - height, dist));\n\n    return colorfulBG * voice;\n}\n\nfloat appear(vec2 upwardUV, float upwardAspectRatio, vec2 sideUV, float sideAspectRatio) {\n    float time = uRadius;\n    float alpha = smoothstep(0., 0.05, time);\n    float scan;\n    if (uWakeMode == 1.) {\n        vec2 centerStart = vec2(uCenter.x, (uCenter.y - 0.25) * upwardAspectRatio);\n        vec2 centerEnd = vec2(uCenter.x, (uCenter.y + 2.1) * upwardAspectRatio);\n        vec2 parabolaCenter = mix(centerStart, centerEnd, time);\n        float sdParabolad = sdParabola(upwardUV - parabolaCenter, 0.5);\n        float waveParabolad = 1. - smoothstep(0., 0.7, sdParabolad);\n        scan = waveParabolad;\n    } else {\n        float circleR = mix(0.0, 0.683 * sideAspectRatio + 1.45, time);\n        float sdCircled = sdCircle(sideUV - uCenter, circleR);\n        scan = (1. - smoothstep(0.3, 0.8, sdCircled));\n    }\n    return scan * alpha;\n}\n\nvec2 rotateUV(vec2 uv, vec2 center, float r, float s) {\n    vec2 tmp_uv = uv - center;\n    vec2 res_uv;\n    res_uv.x = tmp_uv.x * cos(r) - tmp_uv.y * sin(r);\n    res_uv.y = tmp_uv.x * sin(r) + tmp_uv.y * cos(r);\n    res_uv /= max(s, 0.0001);\n    res_uv += center;\n    return res_uv;\n}\n\nvoid main() {\n    // v_texCoord \u4ece\u5de6\u5230\u53f30-1 \u4ece\u4e0b\u5230\u4e0a 0-1\n    // x\u5de6\u5230\u53f3:-1 - 1 y\u4e0b\u5230\u4e0a:-1 - 1\n    vec2 uv = 2.0 * v_texCoord - 1.;\n    float aspectRatio = uScene.y / uScene.x;\n    float aspectRatioFixed = aspectRatio;\n    // x\u5de6\u5230\u53f3:-1 - 1 y\u4e0b\u5230\u4e0a:-y/x - y/x\n    vec2 yuv = vec2(uv.x, uv.y * aspectRatio);\n    vec2 upwardUV = yuv;\n    float upwardAspectRadio = aspectRatio;\n    float colorX = v_texCoord.x;\n    float colorY = v_texCoord.y;\n    if (uDisplayOrientation == 1. || uDisplayOrientation == 3.) {\n        yuv = vec2(uv.x / aspectRatio, uv.y);\n        aspectRatio = 1. / aspectRatio;\n    }\n\n    yuv = rotateUV(yuv, vec2(0., 0.), uDisplayOrientation * PI / 2., 1.);\n\n    if (uv.y > - 0.35 + uEditBottomHeight * 1.9) {\n        discard;\n    }\n\n    float appearAlpha = appear(upwardUV, upwardAspectRadio, yuv, aspectRatio);\n\n    // \u6d41\u5149\u5f69\u8272\u80cc\u666f\n    vec4 colorfulBG = background(yuv);\n    // \u5e95\u90e8\u6536\u97f3\u6001\n    vec4 receivingBottom = receivingBottom(colorfulBG, colorX, colorY, aspectRatioFixed);\n    // \u5e95\u90e8\u7f16\u8f91\u6001\n    vec4 editingBottom = editingBottom(colorX, uCenter2, colorY);\n    fragColor = mix(editingBottom, receivingBottom, uModeChangeAnim) * appearAlpha;\n}");
      LogUtils.logValue(fragmentShader, "fragmentShader = ", TAG);
      if (fragmentShader != 0) {
        // Links only when both shaders compiled; after any failure program stays 0 and the
        // location lookups below run against it.
        program = glCreateProgram();
        if (program != 0) {
          glAttachShader(program, vertexShader);
          glAttachShader(program, fragmentShader);
          glLinkProgram(program);
          int[] linked = new int[1];
          glGetProgramiv(program, GL_LINK_STATUS, linked, 0);
          // 1 is GL_TRUE; a program that fails to link is deleted and program is reset to 0.
          if (linked[0] != 1) {
            Log.d(TAG, "link program error");
            glDeleteProgram(program);
            program = 0;
          }
        }
        // The shaders were attached to the program, so deleting them here only flags them; GL
        // frees them when the program itself is deleted.
        glDeleteShader(vertexShader);
        glDeleteShader(fragmentShader);
      } else {
        glDeleteShader(vertexShader);
        program = 0;
      }
    } else {
      program = 0;
    }
    // Get the locations
    positionLocation = glGetAttribLocation(program, "aPosition");
    texCoordLocation = glGetAttribLocation(program, "aTexCoord");

    sceneLocation = glGetUniformLocation(program, "uScene");
    timeLocation = glGetUniformLocation(program, "uTime");
    voiceEvenLocation = glGetUniformLocation(program, "uVoiceEven");
    center1Location = glGetUniformLocation(program, "uCenter1");
    center2Location = glGetUniformLocation(program, "uCenter2");
    centerLocation = glGetUniformLocation(program, "uCenter");
    radiusLocation = glGetUniformLocation(program, "uRadius");
    wakeModeLocation = glGetUniformLocation(program, "uWakeMode");

    final ByteBuffer byteBuffer = ByteBuffer.allocateDirect(vertices.length * 4);
    byteBuffer.order(ByteOrder.nativeOrder());
    vertexBuffer = byteBuffer.asFloatBuffer();
    vertexBuffer.put(vertices);
    vertexBuffer.position(0);
    // Stride is 5 floats (20 bytes) per vertex: xyz position at float 0, uv at float 3. The buffer
    // must be direct and in native order for GL to read it from client memory.
    glVertexAttribPointer(positionLocation, 3, GL_FLOAT, false, 5 * 4, vertexBuffer);
    glEnableVertexAttribArray(positionLocation);
    // Moving the position to 3 makes the texture-coordinate pointer start 12 bytes into each
    // vertex.
    vertexBuffer.position(3);
    glVertexAttribPointer(texCoordLocation, 2, GL_FLOAT, false, 5 * 4, vertexBuffer);
    glEnableVertexAttribArray(texCoordLocation);

    glEnable(GL_BLEND);
    // Additive blending weighted by source alpha, drawn over the transparent black clear colour,
    // so fragments with alpha 0 leave the surface unchanged.
    glBlendFunc(GL_SRC_ALPHA, GL_ONE);
  }
}
