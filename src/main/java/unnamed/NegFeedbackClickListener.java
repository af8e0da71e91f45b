/*
 * Single click listener shared by two feedback dialog buttons. kind 0 forwards the click to the
 * dialog's cancel handler; any other kind forwards it to the submit handler.
 */
package unnamed;

import android.view.View;

import com.hihonor.aiso.ui.localsearch.dialog.AiNegFeedBackDialog;

public final class NegFeedbackClickListener implements View.OnClickListener {
    public final int kind;
    public final AiNegFeedBackDialog judgeItem;


    public NegFeedbackClickListener(AiNegFeedBackDialog judgeItem, int kind) {
        this.kind = kind;
        this.judgeItem = judgeItem;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (kind) {
            case 0:
                AiNegFeedBackDialog.onCancelClick(judgeItem, view);
                break;
            default:
                AiNegFeedBackDialog.onSubmitClick(judgeItem, view);
                break;
        }
    }

}
