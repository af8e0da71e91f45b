package unnamed;

public final class FieldResetTask implements CompletionAction {
    public final int fieldIndex;

    public final ExpressSendCodeViewHolder owner;

    public FieldResetTask(ExpressSendCodeViewHolder expressSendCodeViewHolder, int i) {
        this.fieldIndex = i;
        this.owner = expressSendCodeViewHolder;
    }

    /**
     * Drops the holder's reference to a finished load: 0 the thumbnail, 1 the express status, any
     * other index the send-code text.
     */
    @Override
    public final void run() {
        switch (this.fieldIndex) {
            case 0:
                this.owner.memoryDisposable = null;
                return;
            case 1:
                this.owner.expressDisposable = null;
                return;
            default:
                this.owner.callTimeDisposable = null;
                return;
        }
    }
}
