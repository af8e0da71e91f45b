package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class RetryClickableSpan extends ClickableSpan {
    public final SummaryPreviewFragment owner;

    public RetryClickableSpan(SummaryPreviewFragment summaryPreviewFragment) {
        this.owner = summaryPreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        // Clearing the text first means no stale summary or error shows once the view is visible
        // again.
        SummaryPreviewFragment owner = this.owner;
        // switch back to the loading state before fetching again
        owner.summaryTextView.setText("");
        // 0 is View.VISIBLE and 8 is View.GONE.
        owner.loadingView.setVisibility(0);
        owner.summaryTextView.setVisibility(8);
        owner.errorView.setVisibility(8);
        owner.retryFetchSummary();
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // super runs first so that the colour and underline set here replace the default link
        // style.
        super.updateDrawState(textPaint);
        textPaint.setColor(this.owner.app.getColor(color.color_summary_retry));
        textPaint.setUnderlineText(true);
    }
}
