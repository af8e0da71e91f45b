package unnamed;

/**
 * The screen that hosts EditFragment: it shows the confirm button that the fragment switches on
 * while there are unsaved edits.
 */
public interface EditHost {
    void updateConfirmButton(boolean enabled);
}
