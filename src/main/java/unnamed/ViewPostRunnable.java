package unnamed;

import android.view.View;

/**
 * Runs after the AI summary bill title is laid out: shows the horizontal amount row when both
 * amount views ended up with the same text size, the stacked vertical views otherwise.
 */
public final class ViewPostRunnable implements Runnable {

    public final AiSummaryFragment fragment;

    public ViewPostRunnable(AiSummaryFragment aiSummaryFragment) {
        this.fragment = aiSummaryFragment;
    }

    @Override
    public final void run() {
        AiSummaryFragment aiSummaryFragment = this.fragment;
        float expenseSize = aiSummaryFragment.dayExpenseView.getTextSize();
        float incomeSize = aiSummaryFragment.dayIncomeView.getTextSize();
        Logger4.info("AISummaryFragment", "expenseSize, " + expenseSize);
        Logger4.info("AISummaryFragment", "incomeSize, " + incomeSize);
        aiSummaryFragment.horizontalLayout.setVisibility(expenseSize == incomeSize ? View.VISIBLE : View.GONE);
        aiSummaryFragment.verticalLayout.setVisibility(expenseSize != incomeSize ? View.VISIBLE : View.GONE);
    }
}
