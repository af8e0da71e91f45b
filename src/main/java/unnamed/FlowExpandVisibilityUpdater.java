/*
 * Shows the holder's expand control only when its flow view spans more than one line, and hides it
 * otherwise.
 */
package unnamed;

import android.view.View;

import com.hihonor.collectcenter.xframe.ui.view.ExpandableFlowView;

public class FlowExpandVisibilityUpdater implements Runnable {
    public final FlowViewHolder holder;

    public FlowExpandVisibilityUpdater(final FlowViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        final FlowViewHolder holder = this.holder;
        final View expandView = holder.expandView;
        // If either view is null, nothing changes. With both present, lineCount 1 hides the
        // control and lineCount 2 shows it.
        if (expandView != null) {
            final ExpandableFlowView flowView = holder.flowView;
            if (flowView != null) {
                if (flowView.lineCount > 1) {
                    expandView.setVisibility(View.VISIBLE);
                    return;
                }
                expandView.setVisibility(View.GONE);
            }
        }
    }
}
