package unnamed;

public final class FieldResetTask implements ErrorConsumer2 {
    public final int fieldIndex;

    public final ExpressSendCodeViewHolder owner;

    public FieldResetTask(ExpressSendCodeViewHolder expressSendCodeViewHolder, int i) {
        this.fieldIndex = i;
        this.owner = expressSendCodeViewHolder;
    }

    /**
     * Index 0 clears pendingAction; any other index clears currentAction.
     */
    @Override
    public final void run() {
        switch (this.fieldIndex) {
            case 0:
                this.owner.pendingAction = null;
                return;
            case 1:
                this.owner.currentAction = null;
                return;
            default:
                this.owner.currentAction = null;
                return;
        }
    }
}
