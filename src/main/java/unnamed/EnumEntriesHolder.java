/*
 * Holds one shared HttpDnsManager created with a null argument.
 */
package unnamed;

public abstract class EnumEntriesHolder {
    public static final HttpDnsManager defaultInstance = new HttpDnsManager(null);
}
