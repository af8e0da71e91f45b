/*
 * Click listener for the toolbar's select-all control: it toggles select-all on the activity
 * reached through the owner's toolbar listener, then flips the owner's select-all state.
 */
package unnamed;

import android.view.View;

import com.hihonor.collectcenter.business.personalinfo.PersonalInfoActivity;

/**
 * Toolbar select all click listener
 *
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final PersonalInfoToolBarControl owner;
    /**
     * State captured at construction; a click sets the opposite value, so a fresh listener is
     * needed for each state.
     */
    public final boolean enabled;

    public ToggleClickListener(PersonalInfoToolBarControl owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final void onClick(View view) {
        ToolbarController toolbarController = this.owner.listener;
        // With no toolbar listener attached, the click changes nothing, not even the select-all
        // state.
        if (toolbarController != null) {
            PersonalInfoActivity.toggleSelectAll(((ToolbarActionHandler) toolbarController).activity);
            this.owner.setSelectAllState(!this.enabled);
        }
    }
}
