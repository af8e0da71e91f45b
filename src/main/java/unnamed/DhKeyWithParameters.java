/*
 * Extends the standard Diffie-Hellman key interface with a getter for its parameter spec.
 */
package unnamed;

import javax.crypto.interfaces.DHKey;

public interface DhKeyWithParameters extends DHKey {
    BigIntegerPairParameterSpec getParameters();
}
