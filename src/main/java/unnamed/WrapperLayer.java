package unnamed;

/**
 * Adds nothing; all behaviour comes from the superclass around the engine.
 */
public final class WrapperLayer extends CloudAccountLoginHandler {
    public WrapperLayer(BlockCipher engine) {
        super(engine);
    }
}
