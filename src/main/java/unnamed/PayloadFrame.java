package unnamed;

/**
 * Adds a byte buffer and a separate size field to the base key state.
 */
public final class PayloadFrame extends AsymmetricKey {
	public byte[] data;
	public int size;
	
	public PayloadFrame(final boolean acquire) {
		super(acquire);
	}
}
