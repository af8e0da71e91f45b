package unnamed;

/**
 * A processor handles one opening and one closing character, and only delimiter runs of at least
 * getMinLength characters.
 */
public interface DelimiterProcessor {

    /**
     * Returns how many delimiters to use for the given opener and closer.
     */
    int getDelimiterUse(DelimiterRun opener, DelimiterRun closer);

    /**
     * Process the matched delimiters.
     *
     * @param opener the node of the opening delimiter
     * @param closer the node of the closing delimiter
     * @param delimiterUse the number of delimiters that were used
     */
    void process(FieldAccessNode opener, FieldAccessNode closer, int delimiterUse);

    /**
     * The character used for the opening delimiter.
     */
    char getOpeningCharacter();

    /**
     * The character used for the closing delimiter.
     */
    char getClosingCharacter();

    /**
     * The minimum length of the delimiter run that this processor handles.
     */
    int getMinLength();
}
