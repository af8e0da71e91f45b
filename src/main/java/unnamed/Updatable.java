/*
 * A type that updates itself from another instance of the same interface.
 */
package unnamed;

public interface Updatable {
    void update(Updatable item);
}
