/*
 * Handles a button press in a dialog on the global memory switch settings screen, in one of two
 * modes chosen by the constructor used. Both modes dismiss the dialog and push the setting through
 * the activity's updatePersonalSwitch, differing in the value passed and in how the holder's
 * switch views change.
 */
package unnamed;

import android.content.DialogInterface;

import android.view.View;
import com.hihonor.collectcenter.settings.SetGlobalMemorySwitchActivity;

public final class MemorySwitchDialogListener implements DialogInterface.OnClickListener {

    public final int mode;

    public final TwoSwitchViewHolder holder;

    public final SetGlobalMemorySwitchActivity activity;

    public final ItemHolderInfo setting;

    /**
     * Argument order selects the mode: holder before setting gives mode 1, setting before holder
     * gives mode 0.
     */
    public MemorySwitchDialogListener(SetGlobalMemorySwitchActivity setGlobalMemorySwitchActivity, TwoSwitchViewHolder switchViewHolder, ItemHolderInfo itemHolderInfo) {
        this.mode = 1;
        this.activity = setGlobalMemorySwitchActivity;
        this.holder = switchViewHolder;
        this.setting = itemHolderInfo;
    }

    public MemorySwitchDialogListener(SetGlobalMemorySwitchActivity setGlobalMemorySwitchActivity, ItemHolderInfo itemHolderInfo, TwoSwitchViewHolder switchViewHolder) {
        this.mode = 0;
        this.activity = setGlobalMemorySwitchActivity;
        this.setting = itemHolderInfo;
        this.holder = switchViewHolder;
    }

    @Override
    // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int color = SetGlobalMemorySwitchActivity.INITIAL_STATE;

        switch (this.mode) {
            // Mode 0 passes false and posts runnables 0 and 1 to the secondary and primary switch
            // views, so those updates run later from the views' message queue rather than inside
            // this click.
            case 0:
                dialogInterface.dismiss();
                this.activity.updatePersonalSwitch(this.setting, false, true);
                this.holder.secondarySwitch.post(new SwitchViewRunnable(this.holder, 0));
                SwitchViewRunnable runnable = new SwitchViewRunnable(this.holder, 1);
                this.holder.primarySwitch.post(runnable);
                return;

            // Any other mode hides the secondary switch at once and passes true.
            default:
                dialogInterface.dismiss();
                this.holder.secondarySwitch.setVisibility(View.GONE);
                this.activity.updatePersonalSwitch(this.setting, true, true);
                return;
        }
    }

}
