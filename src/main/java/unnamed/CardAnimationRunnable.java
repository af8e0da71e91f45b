/*
 * Posted work that switches a memory card between its loading layout and its subtitle. Mode 0
 * hides the loading layout and shows the subtitle, and any other mode does the opposite.
 */
package unnamed;

import android.view.View;

public final class CardAnimationRunnable implements Runnable {
    public final MemoryCardViewHolder holder;

    public final int mode;

    public CardAnimationRunnable(MemoryCardViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        MemoryCardViewHolder holder1 = this.holder;
        switch (mode) {
            case 0:
                AppLogger.info("MainListCardViewHolder", "closeAnimation call");
                // The hidden view takes no space.
                holder1.loadingLayout.setVisibility(View.GONE);
                holder1.subtitleView.setVisibility(View.VISIBLE);
                break;
            // Any non-zero mode starts the loading state, so one runnable class covers both
            // directions.
            default:
                AppLogger.info("MainListCardViewHolder", "startAnimation call");
                holder1.loadingLayout.setVisibility(View.VISIBLE);
                holder1.subtitleView.setVisibility(View.GONE);
                break;
        }
    }
}
