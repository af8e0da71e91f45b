/*
 * Links a SeekBar to its SeekBarPreference. Touch tracking is recorded on the preference. A user
 * move is committed at once when continuous updates are on or no drag is under way; otherwise only
 * the value label is refreshed. The value is committed when the drag ends, if it changed.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.SeekBarPreference;

public final class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {
    public final SeekBarPreference preference;

    public SeekBarChangeHandler(SeekBarPreference preference) {
        this.preference = preference;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SeekBarPreference pref = this.preference;
        if (fromUser && (pref.mUpdatesContinuously || !pref.mTrackingTouch)) {
            pref.syncValueInternal(seekBar);
            return;
        }
        // Bar progress starts at 0, so the preference minimum is added; for example, progress 5
        // with mMin 10 shows 15.
        int realProgress = progress + pref.mMin;
        TextView monitorBox = pref.mSeekBarValueTextView;
        if (monitorBox != null) {
            String valueText = String.valueOf(realProgress);
            monitorBox.setText(valueText);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.preference.mTrackingTouch = true;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        SeekBarPreference pref = this.preference;
        pref.mTrackingTouch = false;
        int realProgress = seekBar.getProgress() + pref.mMin;
        // No sync is done when the drag ends on the value already stored.
        if (realProgress != pref.mSeekBarValue) {
            pref.syncValueInternal(seekBar);
        }
    }
}
