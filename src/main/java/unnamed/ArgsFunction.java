package unnamed;

/**
 * Maps one value to another.
 */
public interface ArgsFunction<T, R> {
    R apply(T value);
}
