/*
 * Abstract base that implements ManagedResource and adds no members of its own.
 */
package unnamed;

public abstract class AbstractEventHolder implements ManagedResource {
}
