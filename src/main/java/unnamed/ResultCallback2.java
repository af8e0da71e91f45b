package unnamed;

/**
 * A single-method callback that takes one untyped value.
 */
public interface ResultCallback2<T> {
    void accept(T p0);
}
