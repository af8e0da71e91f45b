package unnamed;

import com.hihonor.aiso.ui.widget.AiSoFlowLayout;
import com.hihonor.uikit.phone.hwtoggle.widget.HwToggleButton;

// Not in the build: kind 1 of DispatchClickListener (a flow-layout option click), moved aside
// unchanged because nothing constructs it; AiSoFlowLayout handles its option clicks itself.
final class DispatchClickListenerUnreached {
    /**
     * Flow-layout option clicks always use kind 1; position is the option index passed on to
     * onOptionClick.
     */
    public DispatchClickListenerUnreached(AiSoFlowLayout aiSoFlowLayout, HwToggleButton hwToggleButton, AiSoFlowLayout.OptionCheck optionCheck, int i) {
        this.kind = 1;
        this.target = aiSoFlowLayout;
        this.data = hwToggleButton;
        this.extra = optionCheck;
        this.position = i;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                AiSoFlowLayout.onOptionClick((AiSoFlowLayout) this.target, (HwToggleButton) this.data, (AiSoFlowLayout.OptionCheck) this.extra, this.position, view);
                return;
        }
    }
}
