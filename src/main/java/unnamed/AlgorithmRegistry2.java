/*
 * Declares a registry contract: algorithms are added by type with a string or OID element,
 * optionally with a class name or attribute map, and key converters are stored and looked up per
 * OID element.
 */
package unnamed;

import java.util.Map;

public interface AlgorithmRegistry2 {
    boolean hasAlgorithm(String type, String oid);

    void addAlgorithm(String type, String oid);

    void addAlgorithm(String key, String value, Map attributes);

    void addAlgorithm(String type, Asn1Element oid, String className);

    void addAlgorithm(String type, Asn1Element oid, String className, Map attributes);

    void addAttributes(String key, Map value);

    void addKeyInfoConverter(Asn1Element oid, KeyConverter converter);

    KeyConverter getKeyInfoConverter(Asn1Element oid);
}
