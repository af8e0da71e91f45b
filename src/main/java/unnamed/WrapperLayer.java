/*
 * Subclass that passes a BlockCipher engine straight to its superclass constructor.
 */
package unnamed;

public final class WrapperLayer extends CloudAccountLoginHandlerLibraryCopies {
    public WrapperLayer(BlockCipher engine) {
        super(engine);
    }
}
