/*
 * A final CipherWrapper subclass that only hands its CipherEngine to the superclass constructor.
 */
package unnamed;

public final class CipherEngineWrapper
        extends CipherWrapper {
    public CipherEngineWrapper(CipherEngine cipherEngine) {
        super(cipherEngine);
    }
}
