/*
 * Handles the two header buttons of the AI search view, with actionType fixed at construction
 * choosing the branch: 0 shows a help bubble, and any other value stops the running search. Both
 * branches work through the shared AiSearchHeaderViewHolder, which keeps the bubble between clicks
 * and holds the searchIndex field that the stop branch sets.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.hihonor.uikit.hnbubble.widget.HnBubblePop;
import com.hihonor.uikit.hnbubble.widget.HnBubbleStyle;

import java.util.ArrayList;

public final class HeaderClickListener implements View.OnClickListener {
    public final int actionType;
    /**
     * The holder is shared with the dismiss listeners and the UI task that this class creates.
     */
    public final AiSearchHeaderViewHolder holder;

    public HeaderClickListener(AiSearchHeaderViewHolder aiSearchHeaderViewHolder, int i) {
        this.actionType = i;
        this.holder = aiSearchHeaderViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int actionType = this.actionType;
        AiSearchHeaderViewHolder holder = this.holder;
        switch (actionType) {
            // The bubble is only built or shown while helpImage exists and is attached to a
            // window; otherwise the click just logs.
            case 0: {
                Logger4.info("HeaderViewHolder", "user click help");
                Logger4.info("HeaderViewHolder", "getHelpTip");
                View helpImage = holder.helpImage;
                HnBubblePop tipBubble;
                if (helpImage != null && helpImage.isAttachedToWindow()) {
                    // The first click builds the bubble and stores it on the holder; later clicks
                    // reuse that same instance, so its dismiss and click listeners are registered
                    // once.
                    if (holder.tipBubble != null) {
                        Logger4.info("HeaderViewHolder", "help tip has show");
                        tipBubble = holder.tipBubble;
                    } else {
                        (holder.tipBubble = new HnBubblePop(helpImage.getContext(), 258)).setAnchorView(helpImage)
                                .setMessage(helpImage.getContext().getResources()
                                .getString(StringResources2.ai_search_response_no_memory_guide))
                                .setArrowDirection(HnBubbleStyle.ArrowDirection.AUTO).setIsRtlLayout(true);
                        holder.tipBubble.setOutsideTouchable(true);
                        holder.tipBubble.setFocusable(true);
                        holder.tipBubble.setArrowPointSpace(4);
                        holder.tipBubble.setBubbleFocusable(true);
                        // Example: a window 1080 pixels wide gives (int) 756.0, so a maximum
                        // bubble width of 756.
                        int width = SmallWindowManager.getWindowManager().getCurrentWindowMetrics().getBounds().width();
                        // the bubble takes at most 70% of the window width
                        holder.tipBubble.setMaxWidth((int) (width * 0.7));
                        holder.tipBubble.setOnBubbleDismissListener(new HelpTipDismissListener(holder, 0));
                        holder.tipBubble.setOnClickListener(new TipBubbleDismissClickListener(holder));
                        tipBubble = holder.tipBubble;
                    }
                } else {
                    tipBubble = null;
                }
                if (tipBubble != null) {
                    tipBubble.show();
                    // Each show posts a DelayedRunnable for this bubble to the main looper five
                    // seconds later; repeated clicks post one runnable each.
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(tipBubble, 1), 5000L);
                }
                return;
            }
            // The stop branch interrupts the brain client before clearing its requestFinish flag,
            // then schedules the view update and records the interaction.
            default: {
                Logger4.info("HeaderViewHolder", "user click stop search button");
                BrainClientManager.getInstance().executeInterrupt();
                Logger4.info("HeaderViewHolder", "updateViewWhenStopOutputing");
                BrainClientManager.getInstance().requestFinish = false;
                // onClick runs on the UI thread, so this posted update runs after this method
                // returns, by which time searchIndex is already 6.
                HeaderUiTask uiRunnable = new HeaderUiTask(holder, 8);
                holder.allSearchLayout.post(uiRunnable);
                holder.searchIndex = 6;
                ReportHelper.reportUserElementActionWithFrom(new ArrayList<>(), 42, 104, 0);
                return;
            }
        }
    }
}
