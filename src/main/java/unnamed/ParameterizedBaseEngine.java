package unnamed;

/**
 * Abstract CffCharset subclass that passes the encrypt flag to its superclass.
 */
public abstract class ParameterizedBaseEngine extends CffCharset {
    public ParameterizedBaseEngine(boolean encrypt) {
        super(encrypt);
    }
}
