/*
 * Carries a Hashtable as cipher parameters through a public mutable field.
 */
package unnamed;

import java.util.Hashtable;

import org.bouncycastle.crypto.CipherParameters;
public final class ParameterMap implements CipherParameters {
    public Hashtable AD;
}
