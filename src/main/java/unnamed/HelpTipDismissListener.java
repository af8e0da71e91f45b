/*
 * Serves one AiSearchHeaderViewHolder in two roles. As a bubble dismiss listener it detaches the
 * holder's help tip bubble and drops it; as a CompletionAction it clears one of the holder's
 * disposable fields, chosen by kind.
 */
package unnamed;

import com.hihonor.uikit.hnbubble.widget.HnBubblePop;

public final class HelpTipDismissListener implements HnBubblePop.OnBubbleDismissListener, CompletionAction {
    public final int kind;
    public final AiSearchHeaderViewHolder owner;

    public HelpTipDismissListener(AiSearchHeaderViewHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onDismissed() {
        AiSearchHeaderViewHolder holder = owner;
        Logger4.info("HeaderViewHolder", "mHelpTip Dismiss");
        // tipBubble must still be set when the dismiss arrives, or setAnchorView throws
        // NullPointerException.
        HnBubblePop bubble = holder.tipBubble;
        // Clears the anchor before dropping the reference, so the dismissed bubble no longer holds
        // the anchor view.
        bubble.setAnchorView(null);
        holder.tipBubble = null;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                owner.searchDisposable = null;
                break;
            }
            // Kind 1 clears searchDisposable; kind 0 and any other value clear bitmapDisposable.
            case 0:
            default: {
                owner.bitmapDisposable = null;
                break;
            }
        }
    }
}
