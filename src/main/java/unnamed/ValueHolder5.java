/*
 * Contract for an object exposing one value to read and write.
 */
package unnamed;

public interface ValueHolder5 {
    Object getValue();
    void setValue(Object value);
}
