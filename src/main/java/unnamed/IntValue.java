/*
 * Immutable holder for one int, fixed when the constructor runs.
 */
package unnamed;

public final class IntValue {
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }
}
