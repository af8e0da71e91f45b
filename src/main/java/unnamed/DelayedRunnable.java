package unnamed;

import com.hihonor.uikit.hnbubble.widget.HnBubblePop;

/**
 * Work posted to run later on the main looper. Kind 0 dismisses the settings help bubble that
 * target holds, five seconds after TypedClickListener showed it; kind 1 the AI search help bubble,
 * five seconds after HeaderClickListener showed it.
 */
public final class DelayedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((HnBubblePop) this.target).dismiss();
                return;
            case 1:
                AiSearchHeaderViewHolder.dismissBubble((HnBubblePop) this.target);
                return;
            default:
        }
    }
}
