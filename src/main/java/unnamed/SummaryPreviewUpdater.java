/*
 * Compares the rendered text sizes of the day expense and day income views, logs both, and picks
 * between the horizontal and vertical summary layouts accordingly.
 */
package unnamed;

import android.view.View;

public class SummaryPreviewUpdater implements Runnable {
    public final SummaryPreviewFragment fragment;

    public SummaryPreviewUpdater(SummaryPreviewFragment summaryPreviewFragment) {
        this.fragment = summaryPreviewFragment;
    }

    @Override
    public final void run() {
        SummaryPreviewFragment summaryPreviewFragment = this.fragment;
        // Uses exact float equality, so even a tiny difference between the two sizes selects the
        // vertical layout.
        float textSize = summaryPreviewFragment.dayExpenseView.getTextSize();
        float textSize2 = summaryPreviewFragment.dayIncomeView.getTextSize();
        Logger4.info("SummaryPreviewFragment", "expenseSize, " + textSize);
        Logger4.info("SummaryPreviewFragment", "incomeSize, " + textSize2);
        // Exactly one layout is visible: horizontal when both text sizes match, vertical otherwise.
        summaryPreviewFragment.horizontalLayout.setVisibility(textSize == textSize2 ? View.VISIBLE : View.GONE);
        summaryPreviewFragment.verticalLayout.setVisibility(textSize != textSize2 ? View.VISIBLE : View.GONE);
    }
}
