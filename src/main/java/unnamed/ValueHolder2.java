/*
 * Holds a single HeldValue that is fixed at construction.
 */
package unnamed;

public class ValueHolder2 {

    public final HeldValue value;

    public ValueHolder2(HeldValue value) {
        this.value = value;
    }
}
