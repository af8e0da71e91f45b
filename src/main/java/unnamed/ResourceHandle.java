package unnamed;

/**
 * Contract for a held value: the value, its type, a count, and release.
 */
public interface ResourceHandle {
    Object get();

    Class getValueType();

    int getCount();

    void release();
}
