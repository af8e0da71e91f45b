package unnamed;

import com.hihonor.collectcenter.settings.SetGlobalMemorySwitchActivity;

/**
 * Ends the pending state of the personal enhancement row: kind 0 hides the placeholder switch,
 * any other kind copies its checked state onto the real switch.
 */
public final class SwitchViewRunnable implements Runnable {
    public final TwoSwitchViewHolder holder;
    public final int kind;

    public SwitchViewRunnable(TwoSwitchViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            SetGlobalMemorySwitchActivity.hidePlaceholderSwitch(holder);
        } else {
            SetGlobalMemorySwitchActivity.syncPersonalSwitchChecked(holder);
        }
    }
}
