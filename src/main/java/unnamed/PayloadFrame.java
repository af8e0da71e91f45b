/*
 * Carries a byte array and size; the constructor flag becomes the base class's private-key flag.
 */
package unnamed;


import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
public final class PayloadFrame extends AsymmetricKeyParameter {
	public byte[] data;
	public int size;
	
	public PayloadFrame(final boolean acquire) {
		super(acquire);
	}
}
