/*
 * Supplies a T on each get, with creation or reuse left to implementations.
 */
package unnamed;

public interface ObjectProvider<T> {
    T get();
}
