/*
 * Lets callers add and remove ContextAvailableListener instances.
 */
package unnamed;

public interface ContextAvailableRegistry {
   void addOnContextAvailableListener(ContextAvailableListener listener);

    void removeOnContextAvailableListener(ContextAvailableListener listener);
}
