/*
 * Acts as both a completion action and an error consumer for a PersonalInfoViewHolder, with kind
 * choosing what run does.
 */
package unnamed;

public final class PersonalViewHolderTask implements CompletionAction, ThrowingConsumer {
    public final int kind;
    public final PersonalInfoViewHolder owner;

    public PersonalViewHolderTask(PersonalInfoViewHolder personalInfoViewHolder, int kind) {
        this.kind = kind;
        this.owner = personalInfoViewHolder;
    }

    @Override
    public void accept(Object value) {
        // The value is expected to be a Throwable; any other type fails this cast.
        Throwable error = (Throwable) value;
        this.owner.getClass();
        MiscUtils2.logThrowable("MainPersonalViewHolder", new StringBuilder("handleTitle subscribe error "), error);
    }

    @Override
    public void run() {
        // Kind 0 only touches owner, which throws NullPointerException if it is null; any other
        // kind clears the owner's loadObserver.
        switch (this.kind) {
            case 0:
                this.owner.getClass();
                return;
            default:
                this.owner.loadObserver = null;
                return;
        }
    }
}
