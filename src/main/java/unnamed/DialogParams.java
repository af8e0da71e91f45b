package unnamed;

/**
 * Title, button labels and theme that CharacterDialogBuilder picks for a dialog type (theme -1
 * asks for the explicitly themed builder).
 */
public final class DialogParams {
    public CharSequence title;
    public CharSequence positiveText;
    public CharSequence negativeText;
    public int theme;
}
