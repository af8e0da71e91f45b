/*
 * Mutable holder grouping an enabled flag, name, index and value.
 */
package unnamed;

public final class KeyValueHolder {
    public boolean enabled;
    public String name;
    public int index;
    public String value;
}
