/*
 * Abstract item that reports an int type; toString yields only the simple class name.
 */
package unnamed;

/**
 * 所有TypedItem的父类
 *
 *
 */
public abstract class BaseTypedItem {
    public abstract int getType();

    @Override
    public final String toString() {
        return getClass().getSimpleName();
    }
}
