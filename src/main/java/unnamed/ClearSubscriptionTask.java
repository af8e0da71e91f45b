package unnamed;

public final class ClearSubscriptionTask implements CompletionAction {
    public final int variant;
    public final SubjectViewHolder holder;

    public ClearSubscriptionTask(SubjectViewHolder subjectViewHolder, int i) {
        this.variant = i;
        this.holder = subjectViewHolder;
    }

    @Override
    public final void run() {
        // Every variant has the same effect of clearing the holder's load subscription, so the
        // variant value changes nothing.
        switch (this.variant) {
            case 0:
                this.holder.loadSubscription = null;
                return;
            case 1:
                this.holder.loadSubscription = null;
                return;
            default:
                this.holder.loadSubscription = null;
                return;
        }
    }
}
