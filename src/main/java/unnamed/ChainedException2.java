/*
 * Exception that passes its message and cause straight to BaseChainedException.
 */
package unnamed;

public final class ChainedException2 extends BaseChainedException {

    public ChainedException2(String message, Exception cause) {
        super(message, cause);
    }
}
