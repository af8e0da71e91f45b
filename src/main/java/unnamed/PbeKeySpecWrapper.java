package unnamed;

import javax.crypto.spec.PBEKeySpec;

public final class PbeKeySpecWrapper extends PBEKeySpec {
    /**
     * Starts null; the constructor leaves it unset.
     */
    public AsnAlgorithmId config;

    public PbeKeySpecWrapper(char[] password, byte[] salt, int iterationCount, int keyLength) {
        super(password, salt, iterationCount, keyLength);
    }

    static {
        // Reading the identifier makes its holder class initialize.
        Asn1Element element = AsnIdentifiers.pbeKeySpec;
    }
}
