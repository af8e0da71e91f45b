package unnamed;

/**
 * Carries a text to the memory list: kind 3 tells list listeners the title of the folder just
 * entered; kinds 1 and 2 take the result of storing an express card's picked (1) or sent (2)
 * state, whose new struct_info is the text.
 */
public final class FolderEvent implements ListenerConsumer, ThrowingConsumer {
    public final String text;
    public final int kind;

    public FolderEvent(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void applyTo(Object listener) {
        ((ListCallback) listener).setFolderTitle(text);
    }

    @Override
    public void accept(Object result) {
        String tag = kind == 1 ? "ExpressPickCodeViewHolder" : "ExpressSendCodeViewHolder";
        Logger4.info(tag, "updateExpressStatus result=" + result);
    }
}
