/*
 * Looks up key sizes in bits (64, 128, 192 or 256) by cipher object identifier. The table is
 * filled once in a static block, and the shared INSTANCE only reads from it.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class KeySizeTable {

    public static final KeySizeTable INSTANCE = new KeySizeTable();

    /**
     * Unmodifiable after the static block, so any attempt to change it through this reference
     * throws UnsupportedOperationException.
     */
    private static final Map<Object, Integer> keySizes;

    static {
        // Key sizes in bits per cipher identifier; the wrapped map is kept in keySizes.
        HashMap<Object, Integer> map = new HashMap<>();
        // Keys match through Asn1Element equals and hashCode, so callers must pass an identifier
        // object; a dotted String never equals one. If two constants are equal, the later put
        // overwrites the earlier size.
        map.put(new Asn1Element("1.2.840.113533.7.66.10"), 128);
        map.put(CipherOids.size192Oid, 192);
        map.put(CipherOids.size192OtherOid, 192);
        map.put(CipherOids.size64Oid, 64);
        map.put(CipherOids.size64OtherOid, 64);
        map.put(BlockCipherOids.first128, 128);
        map.put(BlockCipherOids.first192, 192);
        map.put(BlockCipherOids.first256, 256);
        map.put(BlockCipherOids.second128, 128);
        map.put(BlockCipherOids.second192, 192);
        map.put(BlockCipherOids.second256, 256);
        map.put(BlockCipherOids.third128, 128);
        map.put(BlockCipherOids.third192, 192);
        map.put(BlockCipherOids.third256, 256);
        map.put(BlockCipherOids.fourth128, 128);
        map.put(BlockCipherOids.fourth192, 192);
        map.put(BlockCipherOids.fourth256, 256);
        map.put(BlockCipherOids.fifth128, 128);
        map.put(BlockCipherOids.fifth192, 192);
        map.put(BlockCipherOids.fifth256, 256);
        map.put(MoreBlockCipherOids.first128, 128);
        map.put(MoreBlockCipherOids.first192, 192);
        map.put(MoreBlockCipherOids.first256, 256);
        map.put(MoreBlockCipherOids.second128, 128);
        map.put(MoreBlockCipherOids.second192, 192);
        map.put(MoreBlockCipherOids.second256, 256);
        map.put(Cipher128Oids.oid128, 128);
        map.put(Cipher64Oids.oid64, 64);
        map.put(Cipher256Oids.oid256, 256);
        keySizes = Collections.unmodifiableMap(map);
    }

    /**
     * Returns the key size in bits for the given cipher identifier, or null if it is not listed.
     */
    public Integer getKeySize(Object oid) {
        // An identifier not in the table returns null, so callers must check before unboxing.
        return keySizes.get(oid);
    }
}
