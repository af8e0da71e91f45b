/*
 * Mutable holder binding a fixed owner to a value; the other fields start at Java defaults, and
 * defaultValue is explicitly null.
 */
package unnamed;

public final class BindingRecord {
    public int index;
    public String key;
    public final BindingOwner owner;
    public boolean resolved;
    public Class valueType;
    public Object defaultValue;
    public Object value;

    public BindingRecord(BindingOwner element, Object value) {
        this.value = value;
        defaultValue = null;
        owner = element;
    }
}
