/*
 * Click listener that dismisses its owner's tip bubble on every click, whichever view it is
 * attached to.
 */
package unnamed;

import android.view.View;

public class TipBubbleDismissClickListener implements View.OnClickListener {
    public final AiSearchHeaderViewHolder owner;

    public TipBubbleDismissClickListener(AiSearchHeaderViewHolder aiSearchHeaderViewHolderVar) {
        this.owner = aiSearchHeaderViewHolderVar;
    }
    /** 点击事件 */
    @Override
    public final void onClick(View view) {
            this.owner.tipBubble.dismiss();
    }
}
