/*
 * Applies one state change, picked by kind, to the views of an AiSearchHeaderViewHolder when run;
 * whoever posts the task picks the kind. Each case only toggles visibility, stops or fades
 * animations, or sets text. Kinds 4, 5, 6 and 9 share showError, which empties describeView before
 * it sets a fixed string resource. Any kind without its own case, 11 and any other value, falls to
 * the default branch, which readies the header for a new search.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * View updates of the AI search header, posted to its views. Kind 0: search quit; 1: answer done;
 * 4, 5, 6 and 9: error text (network, timeout, other, response error); 7: the reset shared by the
 * error states; 8: output stopped by the user; 10: output begins; 11: search starts.
 */
public final class HeaderUiTask implements Runnable {
    public final int kind;
    public final AiSearchHeaderViewHolder holder;

    public HeaderUiTask(AiSearchHeaderViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        AiSearchHeaderViewHolder vm = this.holder;
        switch (this.kind) {
            case 0:
                // Quitting hides the whole search layout, the header card and the check-more row,
                // and leaves the step views and animations as they are.
                vm.allSearchLayout.setVisibility(View.GONE);
                vm.headerView.setVisibility(View.GONE);
                vm.checkMoreView.setVisibility(View.GONE);
                vm.checkMoreSplit.setVisibility(View.GONE);
                return;
            case 1:
                // When the answer is done, the stop button goes and the explain view and help
                // image appear; describeView is left showing the answer.
                vm.stopButton.setVisibility(View.GONE);
                vm.explainView.setVisibility(View.VISIBLE);
                vm.helpImage.setVisibility(View.VISIBLE);
                return;
            case 4:
                showError(vm, StringResources2.ai_search_response_network_error);
                return;
            case 5:
                showError(vm, StringResources2.ai_search_response_time_out);
                return;
            case 6:
            case 9:
                showError(vm, StringResources2.ai_search_response_error);
                return;
            case 7:
                vm.stopButton.setVisibility(View.GONE);
                vm.stepsLayout.setVisibility(View.GONE);
                vm.prepareView.setVisibility(View.GONE);
                // The shimmer's animator is cancelled directly, and only when it is not null; the
                // shimmer layout itself stays visible.
                ValueAnimator animator = vm.shimmerLayout.shimmer.animator;
                if (animator != null) {
                    animator.cancel();
                }
                return;
            case 8:
                vm.stopButton.setVisibility(View.GONE);
                // Stopping by the user cancels all three step node animations and marks
                // describeView as done, so the text shown so far stays put.
                vm.semanticNode.cancelAnim();
                vm.searchingNode.cancelAnim();
                vm.summaryNode.cancelAnim();
                vm.describeView.setDone(true);
                vm.explainView.setVisibility(View.VISIBLE);
                return;
            case 10:
                // Output beginning fades out the first two step nodes but leaves summaryNode
                // alone, and swaps the prepare view for describeView.
                vm.semanticNode.fadeOut();
                vm.searchingNode.fadeOut();
                vm.prepareView.setVisibility(View.GONE);
                vm.describeView.setVisibility(View.VISIBLE);
                return;
            default:
                // A new search: the steps and the stop button show, the earlier answer and card hide.
                vm.allSearchLayout.setVisibility(View.VISIBLE);
                vm.stepsLayout.setVisibility(View.VISIBLE);
                vm.prepareView.setVisibility(View.VISIBLE);
                vm.stopButton.setVisibility(View.VISIBLE);
                vm.describeView.setVisibility(View.GONE);
                vm.headerView.setVisibility(View.GONE);
                vm.explainView.setVisibility(View.GONE);
                vm.helpImage.setVisibility(View.GONE);
                vm.checkMoreView.setVisibility(View.GONE);
                vm.checkMoreSplit.setVisibility(View.GONE);
                vm.searchCardLayout.setVisibility(View.GONE);
                // The shimmer is made visible before it is started; case 7 later cancels its
                // animator.
                vm.shimmerLayout.setVisibility(View.VISIBLE);
                vm.shimmerLayout.startShimmer();
                return;
        }
    }

    /**
     * Both the raw text builder and fullText are emptied before setText, so no partial answer
     * stays in describeView's buffers next to the error.
     */
    private static void showError(AiSearchHeaderViewHolder vm, int textId) {
        vm.describeView.rawText.setLength(0);
        vm.describeView.fullText.clear();
        vm.describeView.setVisibility(View.VISIBLE);
        vm.describeView.setText(textId);
    }
}
