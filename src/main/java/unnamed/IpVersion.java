/*
 * Lists IP version choices, each carrying a fixed int code of 0, 1 or 2.
 */
package unnamed;

public enum IpVersion {
    DEFAULT(0),
    IP_V4(1),
    IP_V6(2);

    final int value;

    private IpVersion(int i) {
        this.value = i;
    }
}
