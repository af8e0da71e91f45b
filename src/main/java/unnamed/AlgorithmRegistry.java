/*
 * Collects algorithm names and object identifiers into four hash sets inside a static initializer,
 * which runs once when the class is first initialized. The entries are grouped by the constant
 * holders they come from, and START_ORDER is set to 0 in the same block.
 */
package unnamed;

import java.util.HashSet;

public abstract class AlgorithmRegistry {
    public final static int START_ORDER;

    static {
        // START_ORDER is a blank static final, so this block must assign it exactly once.
        START_ORDER = 0;
        HashSet embededSet = new HashSet();
        HashSet excludedSet = new HashSet();
        HashSet detached = new HashSet();
        HashSet signatureSet = new HashSet();

        // Plain names sit beside OID ids here, so membership depends on the exact string,
        // including the uppercase spelling.
        embededSet.add("DES");
        embededSet.add("DESEDE");
        embededSet.add(OidConstants.desCipher.id);
        embededSet.add(NistOids.desEdeCipher.id);
        embededSet.add(NistOids.desEdeWrap.id);

        excludedSet.add(PkcsOids.rsaEncryption);
        excludedSet.add(CmsOids.rsaSha224);
        excludedSet.add(CmsOids.rsaSha256);
        excludedSet.add(CmsOids.rsaSha384);
        excludedSet.add(CmsOids.rsaSha512);

        detached.add(PkcsOids.sha1WithRsa);
        detached.add(PkcsOids.md5WithRsa);
        detached.add(CmsOids.ecdsaSha224);
        detached.add(CmsOids.dsaSha224);
        detached.add(CmsOids.ecdsaSha256);
        detached.add(CmsOids.dsaSha256);
        detached.add(CmsOids.ecdsaSha384);
        detached.add(CmsOids.dsaSha384);
        detached.add(CmsOids.ecdsaSha512);
        detached.add(CmsOids.dsaSha512);

        signatureSet.add(SignatureOids.dsaWithSha1);
        signatureSet.add(HashOids.ecdsaWithSha1);
        signatureSet.add(HashOids.dsaWithSha1);
    }

    private static void validateInfoFormat(AbstractBaseTask taskDesc) {
        Asn1Element element = ElementConstants.infoElement;
        throw null;
    }
}
