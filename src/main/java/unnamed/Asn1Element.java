package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * An ASN.1 object identifier, kept as its dotted text ("1.3.14.3.2.26"); a branch is the parent's
 * text with ".branch" added. Equal identifiers are equal objects, and intern gives the shared one.
 */
public class Asn1Element {
    private static final ConcurrentHashMap<String, Asn1Element> POOL = new ConcurrentHashMap<>();

    public final String oid;

    public Asn1Element(String identifier) {
        if (identifier == null || !isValid(identifier)) {
            throw new IllegalArgumentException("string " + identifier + " not an OID");
        }
        this.oid = identifier;
    }

    /**
     * The identifier parent.branch, for example ("5", 1.3.6) gives 1.3.6.5.
     */
    public Asn1Element(String branch, Asn1Element parent) {
        if (branch == null || !isValidBranch(branch)) {
            throw new IllegalArgumentException("string " + branch + " not a valid OID branch");
        }
        this.oid = parent.oid + "." + branch;
    }

    private static boolean isValidBranch(String branch) {
        return !branch.isEmpty() && !branch.startsWith(".") && !branch.endsWith(".") && !branch.contains("..")
                && branch.chars().allMatch(c -> c == '.' || (c >= '0' && c <= '9'));
    }

    /**
     * At least two arcs, the first 0, 1 or 2.
     */
    private static boolean isValid(String identifier) {
        return identifier.length() >= 3 && identifier.charAt(1) == '.' && identifier.charAt(0) >= '0'
                && identifier.charAt(0) <= '2' && isValidBranch(identifier.substring(2));
    }

    public Asn1Element branch(String branch) {
        return new Asn1Element(branch, this);
    }

    public Asn1Element intern() {
        Asn1Element shared = POOL.putIfAbsent(oid, this);
        return shared == null ? this : shared;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Asn1Element && oid.equals(((Asn1Element) other).oid);
    }

    @Override
    public int hashCode() {
        return oid.hashCode();
    }

    @Override
    public String toString() {
        return oid;
    }
}
