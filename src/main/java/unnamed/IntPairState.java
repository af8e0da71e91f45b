/*
 * Two int values, both starting at zero, on a HeaderBase constructed with 2.
 */
package unnamed;

public final class IntPairState extends HeaderBase {
    public int firstValue;
    public int secondValue;

    public IntPairState() {
        super(2);
        this.firstValue = 0;
        this.secondValue = 0;
    }
}
