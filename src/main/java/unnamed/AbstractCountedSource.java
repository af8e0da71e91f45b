/*
 * Subclasses supply the payload, and getCode always returns that payload's code field.
 */
package unnamed;

public abstract class AbstractCountedSource extends ClassOrderedComparable implements PayloadHolder {
    @Override
    public final int getCode() {
        return getPayload().code;
    }
}
