/*
 * Handles the Boolean result of a switch change. On false it flips the stored selection and the
 * switch. If a refresh is pending, it clears the flag and redraws adapter item 1. In every case it
 * then hides the progress bar and shows the switch again.
 */
package unnamed;

import android.view.View;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.hwswitch.widget.HwSwitch;

import java.util.function.Consumer;

/**
 * @description 开关监听器
 */
public final class SwitchCheckListener implements Consumer {
    public final ProgressUpdater owner;
    public final HwProgressBar progressBar;
    public final ItemHolderInfo settings;
    public final HwSwitch switchView;

    public SwitchCheckListener(ProgressUpdater owner, ItemHolderInfo settings, HwProgressBar progressBar, HwSwitch switchView) {
        this.owner = owner;
        this.settings = settings;
        this.progressBar = progressBar;
        this.switchView = switchView;
    }

    @Override
    public final void accept(Object value) {
        ItemHolderInfo settings = this.settings;
        boolean originalState = settings.selected;
        if (!((Boolean) value).booleanValue()) {
            // 结果为 false 时，翻转开关状态
            this.switchView.setChecked(settings.selected = !originalState);
        }
        ProgressUpdater owner = this.owner;
        // The flag is cleared before notifyItemChanged, so each pending request triggers only one
        // redraw.
        if (owner.getState().pendingRefresh) {
            owner.getState().pendingRefresh = false;
            owner.adapter.notifyItemChanged(1);
        }
        // This runs for both results and ends the loading state.
        this.progressBar.setVisibility(View.GONE);
        this.switchView.setVisibility(View.VISIBLE);
    }
}
