/*
 * A clickable span that, when tapped, puts the summary fragment back into its loading state and
 * fetches the summary again.
 */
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
        SummaryPreviewFragment owner = this.owner;
        // switch back to the loading state before fetching again
        owner.summaryBody.setText("");
        // The failure text itself stood in summaryBody.
        owner.loadingLayout.setVisibility(View.VISIBLE);
        owner.summaryBody.setVisibility(View.GONE);
        owner.fetchSummary();
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // Colors the link with the retry color from the app's resources and underlines it, on top
        // of the default link styling applied by super.
        textPaint.setColor(this.owner.app.getColor(ColorRes.color_summary_retry));
        textPaint.setUnderlineText(true);
    }
}
