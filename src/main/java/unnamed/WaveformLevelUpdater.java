/*
 * Runnable that maps a sound level to the target amplitude of the recording overlay's waveform
 * view and sets the view's animating flag if it is not already set. Levels below 0.001 give 0.
 * Otherwise the level becomes whole decibels and falls into one of three bands: a 0.02 floor, a
 * power curve from 0.02 toward 0.85, and a linear band from 0.75 capped at 1.0.
 */
package unnamed;

import android.view.View;
import com.hihonor.collectcenter.business.aikeymemory.view.AudioWaveformView;
import com.hihonor.collectcenter.business.aikeymemory.view.RecordingOverlayView;
import com.hihonor.collectcenter.business.aikeymemory.view.RocketView;
import com.hihonor.collectcenter.view.main.MagicKeyCollectActivity.ActivityAccessor;

public final class WaveformLevelUpdater implements Runnable {
    public final ActivityAccessor owner;
    public final float soundLevel;

    public WaveformLevelUpdater(ActivityAccessor owner, float soundLevel) {
        this.owner = owner;
        this.soundLevel = soundLevel;
    }

    @Override
    public final void run() {
        ActivityAccessor owner = this.owner;
        float soundLevel = this.soundLevel;
        RecordingOverlayView recordingOverlayView = owner.activity.mOverlayView;
        // Without an overlay view the run does nothing.
        if (recordingOverlayView != null) {
            // Returns without change unless the rocket view exists, is VISIBLE and has a
            // waveform view.
            if (recordingOverlayView.rocketView == null || recordingOverlayView.rocketView.getVisibility() != View.VISIBLE || recordingOverlayView.rocketView.waveformView == null) return;
            RocketView rocketView = recordingOverlayView.rocketView;
            AudioWaveformView audioWaveformView = rocketView.waveformView;
            if (audioWaveformView != null) {
                // The flag is only set here, never cleared.
                if (!audioWaveformView.isAnimating) {
                    DebugLog.print("AudioWaveformView", "startDrawing");
                    audioWaveformView.isAnimating = true;
                }
                
                AudioWaveformView audioWaveformView2 = rocketView.waveformView;
                if (soundLevel < 0.001f) {
                    audioWaveformView2.targetAmplitude = 0.0F;
                } else {
                    // 转换为 dB
                    double dB = soundLevel <= 0 ? Integer.MIN_VALUE : (int) (20.0 * Math.log10(soundLevel / 1.0));

                    // Everything at or below -45 dB, such as -60, gets the 0.02 floor.
                    if (dB <= -45) {
                        audioWaveformView2.targetAmplitude = 0.02F;
                    } else if (dB < -20) {
                        // 中等音量使用指数曲线放大
                        float normalized = (float) ((dB + 45) / 25.0);
                        audioWaveformView2.targetAmplitude = 0.02f + 0.83f * (float) Math.pow(normalized, 1.2);
                    } else {
                        // 正常说话音量使用线性映射
                        float normalized = (float) ((dB + 20) / 20.0);
                        audioWaveformView2.targetAmplitude = 0.75f + 0.25f * Math.min(normalized, 1.0f);
                    }
                }
            }
        }

    }
}
