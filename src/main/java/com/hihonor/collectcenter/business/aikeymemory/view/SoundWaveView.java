/*
 * Draws a row of rounded bars sized from amplitude percentages, with bars up to a highlighted
 * index painted darker than the rest. handleSeek turns a touch x into a bar index, converts it
 * into a millisecond offset of the linked player's MediaPlayer, and either previews the seek while
 * dragging or resumes playback on release. setCurrentPosition takes an external position, and
 * peakPosition keeps every bar already reached lit, while a drag highlights currentPosition
 * instead. onMeasure and onDraw share the same bar count, bar width and gap.
 */
package com.hihonor.collectcenter.business.aikeymemory.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.AudioPlayManager;
import unnamed.AudioPlayerHolder;
import unnamed.DebugLog;
import unnamed.DispatchRunnable7;
import unnamed.MessageFormats;
import unnamed.AudioPlayerListener;

/**
 * 声音波形图绘制
 */
public class SoundWaveView extends View {

    /**
     * Read as percentages of view height; setAmplitudes replaces the list and resets both indices.
     */
    public final ArrayList<Float> amplitudes = new ArrayList<>();
    public final float barWidthDp = 2.4f;
    public float gapWidthDp = 3f;
    public int barWidth;
    public int gapWidth;
    public int minBarHeight;
    public int maxBarHeight;

    public Paint inactivePaint;
    public Paint activePaint;
    public AudioPlayerListener seekListener;
    public final int minBarCount = 5;
    public final int maxBarCount = 60;
    public int currentPosition = -1;
    public int peakPosition = -1; // 已播放峰值位置（波形已亮到的位置）
    /**
     * Set from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; while set, setCurrentPosition does
     * not raise peakPosition and onDraw highlights currentPosition.
     */
    public boolean seeking = false;

    public SoundWaveView(Context context) {
        super(context);
        initPaints();
    }

    public SoundWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public SoundWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Sample count capped at 60 but never below 5: 3 samples give 5 bars, 80 give 60, and none
     * still gives 5.
     */
    private int getEffectiveBarCount() {
        int count = amplitudes.size();
        int effectiveBarCount = Math.max(minBarCount, 5);
        if (count > 0) {
            effectiveBarCount = Math.max(effectiveBarCount, Math.min(maxBarCount, count));
        }
        return effectiveBarCount;
    }

    public final void handleSeek(float num, boolean isSeekingCompleted) {
        DebugLog.log("handleSeek: num=" + num + ", completed=" + isSeekingCompleted);
        ArrayList<Float> copy = amplitudes;
        int result;
        if (copy.isEmpty()) {
            result = -1;
        } else if (num <= 0) {
            result = 0;
        } else {
            // Example with 5 px bars and 6 px gaps (stride 11): x=27 gives id 2 and offset 5,
            // inside the bar, so 2; x=30 gives offset 8, which is 3 px into the gap and not under
            // half of 6, so 3 when at least 4 samples exist.
            int strideLength = barWidth + gapWidth;
            int id = (int) (num / strideLength);
            float xSum = num - (strideLength * id);
            if (id < copy.size()) {
                if (xSum <= barWidth || (xSum - barWidth < gapWidth / 2f)) {
                    result = id;
                } else {
                    result = Math.min(id + 1, copy.size() - 1);
                }
            } else {
                result = copy.size() - 1;
            }
        }
        AudioPlayerListener listener = seekListener;
        if (listener != null) {
            // Scaled over at most 60 bars: index 15 of 60 with a 120000 ms duration gives 30000
            // ms.
            int size = Math.min(copy.size(), maxBarCount);
            AudioPlayerView playerView = ((AudioPlayerHolder) listener).playerView;
            MediaPlayer mediaPlayer = playerView.mediaPlayer;
            if (mediaPlayer != null && size > 0) {
                // 按柱子位置比例换算成播放进度（毫秒）
                int seekTo = (int) ((float) Math.min(result, size - 1) / size * mediaPlayer.getDuration());
                Log.d("AudioPlayerView",
                        MessageFormats.buildMessage(result, "handleSeekEvent: position=", seekTo, ", seekTo=",
                                "ms, isSeekingCompleted=").append(isSeekingCompleted).toString());
                try {
                    // On release, playback is started through AudioPlayManager before seekTo, then
                    // a task is posted after 50 ms; while dragging, only seekToPosition receives
                    // the index and offset.
                    if (isSeekingCompleted) {
                        playerView.isSeeking = false;
                        playerView.seekPosition = result;
                        AudioPlayManager.getInstance().playAudio(playerView, playerView.mediaPlayer);
                        playerView.mediaPlayer.seekTo(seekTo);
                        playerView.uiHandler.postDelayed(new DispatchRunnable7(playerView, 11), 50L);
                    } else {
                        playerView.seekToPosition(result, seekTo);
                    }
                } catch (IllegalStateException e) {
                    playerView.isSeeking = false;
                    playerView.isPlaying = false;
                    playerView.updatePlayIcon();
                    playerView.seekPosition = -1;
                }
            }
        }
        // Only a completed seek moves these indices, and peakPosition only grows, so bars up to an
        // earlier peak stay lit after seeking backwards.
        if (isSeekingCompleted) {
            currentPosition = result;
            if (result > peakPosition)
                peakPosition = result;
        }
        invalidate();
    }

    public final void initPaints() {
        inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inactivePaint.setColor(0xFF888888);
        // setAlpha must come after setColor, which would reset alpha to the colour's 0xFF; 76 of
        // 255 is about 30% opacity, and 153 for the active paint is about 60%.
        inactivePaint.setAlpha(76);
        inactivePaint.setStyle(Paint.Style.FILL);

        activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activePaint.setColor(0xFF000000);
        activePaint.setAlpha(153);
        activePaint.setStyle(Paint.Style.FILL);

        updateDimensions();
    }

    public final void updateDimensions() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float density = metrics.density;
        // At density 3: bar round(7.2)=7 px, gap 9 px, heights 7 to 72 px; widths stay at least 1
        // px.
        barWidth = Math.max(1, Math.round(barWidthDp * density));
        gapWidth = Math.max(1, Math.round(gapWidthDp * density));
        minBarHeight = Math.round(2.4f * density);
        maxBarHeight = Math.round(24f * density);
    }

    /**
     * Returns the number of bars actually drawn, at most 60.
     */
    public int getBarCount() {
        return Math.min(amplitudes.size(), maxBarCount);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (viewWidth <= 0 || viewHeight <= 0)
            return;

        int y = viewHeight / 2;
        int radius = Math.max(1, barWidth / 2);
        ArrayList<Float> data = amplitudes;
        int count = data.size();
        int barCount = getEffectiveBarCount();
        float left;
        float right;
        float top;
        float bottom;
        int barHeight;
        int index = seeking ? currentPosition : peakPosition;
        // Capped at the last sample; -1 stays -1, so no bar is active.
        int played = Math.min(index, Math.max(0, count - 1));
        left = 0f;

        for (int i = 0; i < barCount; i++) {
            if (i < count) {
                Float it = data.get(i);
                float f = it != null ? it : 0f;
                // A null or NaN sample becomes 0, and the long is pinned to the int range.
                long round = Math.round((double) f);
                int val;
                if (round < -2147483648L) {
                    val = Integer.MIN_VALUE;
                } else if (round > 2147483647L) {
                    val = Integer.MAX_VALUE;
                } else {
                    val = (int) round;
                }
                // Clamped to 10..100 percent of height: at 120 px, 55 gives 66 px and 5 gives 12
                // px, then bounded by the min and max bar height.
                int clamp = val >= 10 ? Math.min(val, 100) : 10;
                barHeight = (int) ((float) clamp * viewHeight / 100f);
            } else {
                barHeight = minBarHeight;
            }
            barHeight = Math.max(minBarHeight, Math.min(maxBarHeight, barHeight));
            right = left + barWidth;
            top = y - barHeight / 2;
            bottom = y + barHeight / 2;
            Paint paint = i <= played ? activePaint : inactivePaint;
            canvas.drawRoundRect(left, top, right, bottom, (float) radius, (float) radius, paint);
            left += barWidth;
            // Gaps only between bars, matching the width onMeasure computes.
            if (i < barCount - 1)
                left += gapWidth;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        updateDimensions();
        int barCount = getEffectiveBarCount();
        int desiredWidth = 0;
        if (barCount > 0) {
            // n bars plus n-1 gaps, computed in long and capped at Integer.MAX_VALUE: 60 bars of 5
            // px with 6 px gaps need 654 px.
            long totalWidth = (long) barCount * barWidth + (long) Math.max(0, (barCount - 1)) * gapWidth;
            desiredWidth = totalWidth > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) totalWidth;
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // 40 dp default, replaced under EXACTLY and capped under AT_MOST.
        int desiredHeight = Math.round(40 * getResources().getDisplayMetrics().density);
        if (heightMode == MeasureSpec.EXACTLY) {
            desiredHeight = MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            desiredHeight = Math.min(desiredHeight, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (seekListener == null || amplitudes.isEmpty())
            return super.onTouchEvent(event);
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (viewWidth <= 0 || viewHeight <= 0)
            return super.onTouchEvent(event);
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                seeking = true;
                handleSeek(event.getX(), false);
                // Returning true keeps the gesture, so MOVE and UP reach this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (seeking)
                    handleSeek(event.getX(), false);
                return true;
            case MotionEvent.ACTION_UP:
            // Both commit the seek at the last x, but only if a drag began here.
            case MotionEvent.ACTION_CANCEL:
                if (seeking) {
                    seeking = false;
                    handleSeek(event.getX(), true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public void setAmplitudes(List<Float> newAmplitudes) {
        ArrayList<Float> data = this.amplitudes;
        data.clear();
        if (newAmplitudes != null) {
            // Elements are copied into the view's own list; null just clears it.
            data.addAll(newAmplitudes);
        }
        // 重置高亮状态
        currentPosition = -1;
        peakPosition = -1;
        requestLayout();
        invalidate();
    }

    public void setCurrentPosition(int pos) {
        // Clamps to 0..count-1, or -1 when empty: with 20 samples, 25 becomes 19.
        int count = amplitudes.size();
        if (count <= 0)
            pos = -1;
        else if (pos < 0)
            pos = 0;
        else if (pos >= count)
            pos = count - 1;
        currentPosition = pos;
        if (!seeking && pos > peakPosition)
            peakPosition = pos;
        invalidate();
    }

    public void setGapWidthDp(float dp) {
        // Negative widths are ignored.
        if (dp < 0)
            return;
        this.gapWidthDp = dp;
        updateDimensions();
        requestLayout();
        invalidate();
    }

    /**
     * Touch seeking stays off until this is set; handleSeek reaches the player view through it as
     * an AudioPlayerHolder.
     */
    public void setOnSeekListener(AudioPlayerListener listener) {
        this.seekListener = listener;
    }
}
