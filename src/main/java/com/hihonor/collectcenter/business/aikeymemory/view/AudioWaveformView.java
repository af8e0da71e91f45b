/*
 * Draws a scrolling bar waveform from a live level. While attached, animationRunnable runs on the
 * main thread every 100 ms. When isAnimating is set, it passes targetAmplitude, currentAmplitude
 * and a rise or fall factor to MiscUtils.mapValue. It stores the result and, unless fading out,
 * pushes it to the front of a list capped at 16 entries. onDraw draws a faint centre line and one
 * bar per entry, newest at the left, and reports the bars' span to an optional listener.
 */
package com.hihonor.collectcenter.business.aikeymemory.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

import unnamed.DebugLog;
import unnamed.LiveDataTransforms;
import unnamed.MiscUtils;
import unnamed.OnWidthChangedListener;

public class AudioWaveformView extends View {
    /**
     * Written from outside; volatile, so the main-thread runnable sees the latest value.
     */
    public volatile float targetAmplitude;

    /**
     * Despite the name, onDraw stores the bars' pixel span here: the number of entries times
     * barSpacing.
     */
    public int barCount;
    public float barSpacing;
    public int barStrokeWidth;
    /**
     * Boxed Float levels with index 0 newest; never longer than maxAmplitudeCount after a tick.
     */
    public final LinkedList amplitudes;
    public final int maxAmplitudeCount = 16;
    public float currentAmplitude = 0f;

    public final Paint barPaint;
    public final Paint baselinePaint;
    public final Handler animationHandler = new Handler(Looper.getMainLooper());
    public boolean isFadingOut = false;
    public boolean isAnimating = false;
    public long lastTriggerTime = 0;
    public final Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            if (isAnimating) {
                float smoothAmplitude;
                // Rising and falling targets pass different factors to mapValue: 0.6 and 0.15.
                if (targetAmplitude > currentAmplitude) {
                    smoothAmplitude = MiscUtils.mapValue(targetAmplitude, currentAmplitude, 0.6f,
                            currentAmplitude);
                } else {
                    smoothAmplitude = MiscUtils.mapValue(targetAmplitude, currentAmplitude, 0.15f,
                            currentAmplitude);
                }
                currentAmplitude = smoothAmplitude;

                // While fading out, no entries are added, but the existing bars are still redrawn.
                if (!isFadingOut) {
                    amplitudes.addFirst(smoothAmplitude);
                    if (amplitudes.size() > maxAmplitudeCount) {
                        amplitudes.removeLast();
                    }
                }

                invalidate();

                // Fade-out ends once the computed level drops below 0.01; both flags clear, and
                // onDraw then draws nothing.
                if (isFadingOut && smoothAmplitude < 0.01f) {
                    isAnimating = false;
                    isFadingOut = false;
                }
            }

            // Reposted on every tick, animating or not, until onDetachedFromWindow removes it.
            animationHandler.postDelayed(this, 100);
        }
    };

    public AudioWaveformView(Context ctx) {
        this(ctx, null);
    }

    /**
     * Only the one- and two-argument constructors set spacing and stroke width; with the
     * three-argument one, both stay 0. Spacing is one eighth of dpToPx(50).
     */
    public AudioWaveformView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        barSpacing = LiveDataTransforms.dpToPx(50) / 8.0f;
        barStrokeWidth = LiveDataTransforms.dpToPx(3f);
    }

    public AudioWaveformView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        this.amplitudes = new LinkedList();
        this.targetAmplitude = 0f;
        this.currentAmplitude = 0f;
        this.barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.baselinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.barCount = 0;
        this.barStrokeWidth = 0;
        this.barSpacing = 0;
        this.lastTriggerTime = 0;
        this.barPaint.setColor(Color.WHITE);
        this.barPaint.setStrokeCap(Paint.Cap.ROUND);
        this.baselinePaint.setColor(Color.WHITE);
        this.baselinePaint.setAlpha(50);
        this.baselinePaint.setStrokeWidth(2);
    }

    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLog.log("AudioWaveformView", "onAttachedToWindow audioWaveformView");
        animationHandler.post(animationRunnable);
    }

    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animationHandler.removeCallbacks(animationRunnable);
    }

    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draws nothing, not even the centre line, unless animating with at least one entry.
        if (!isAnimating || amplitudes.isEmpty())
            return;

        int centerY = getHeight() / 2;
        Paint paint = barPaint;
        paint.setStrokeWidth(barStrokeWidth);

        float baselineY = centerY;
        canvas.drawLine(0, baselineY, getWidth(), baselineY, baselinePaint);

        // 根据实际绘制条数调整位置
        int amplitudeCount = amplitudes.size();
        // Example: 16 entries with 20 px spacing give 320.
        barCount = (int) (amplitudeCount * barSpacing);
        if (widthChangedListener != null) {
            // lastTriggerTime holds a clock time after a draw that stores one, and an elapsed gap
            // after this subtraction. The first draw only records the time. The listener gets the
            // span only when the gap is between 0 and 1500 ms and the span is at most dpToPx(100).
            if (lastTriggerTime > 0) {
                lastTriggerTime = System.currentTimeMillis() - lastTriggerTime;
            }
            // 基于条数与宽度的线性关系：每条数对应步增量
            if (barCount <= LiveDataTransforms.dpToPx(100f) && lastTriggerTime > 0 && lastTriggerTime < 1500) {
                widthChangedListener.update(barCount);
            } else {
                if (!hasExpanded) {
                    hasExpanded = true;
                }
            }
            if (lastTriggerTime <= 0) {
                lastTriggerTime = System.currentTimeMillis();
            }
        }
        for (int i = 0; i < amplitudeCount; i++) {
            float x = i * barSpacing + barSpacing / 2; // 正常绘制位置
            float amp = (Float) amplitudes.get(i);
            // Half-height is 22 times the level, with a floor of 3 for levels up to 0.3: 0.5 draws
            // 11 above and below the centre, 0.3 draws 3.
            float barHeight = 22 * amp;
            if (amp <= 0.3f) {
                barHeight = 3f;
            }
            DebugLog.log("AudioWaveformView", "amp = " + amp + "barHeight = " + barHeight);
            canvas.drawLine(x, centerY - barHeight, x, centerY + barHeight, paint);
        }
    }

    public boolean hasExpanded = false;
    public OnWidthChangedListener widthChangedListener;

    public void setOnWidthChangedListener(OnWidthChangedListener l) {
        this.widthChangedListener = l;
    }
}
