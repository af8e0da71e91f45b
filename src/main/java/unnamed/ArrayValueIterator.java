/*
 * Supplies ByteUtils.iterator over the object array given at construction on each getValue2 call.
 */
package unnamed;

public final class ArrayValueIterator extends LambdaBase implements ValueProvider3 {

    final Object[] array;

    public ArrayValueIterator(Object[] array) {
        super(0);
        this.array = array;
    }

    @Override
    public Object getValue2() {
        return ByteUtils.iterator(this.array);
    }
}
