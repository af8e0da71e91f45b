/*
 * ArrayStack built with maxSize; getLast casts whatever elementAt returns for the final
 * backing-array index to bc3.
 */
package unnamed;

public final class BoundedStack extends ArrayStack {
    public BoundedStack(int maxSize) {
        super(maxSize);
    }

    public final bc3 getLast() {
        return (bc3) elementAt(elements.length - 1);
    }
}
