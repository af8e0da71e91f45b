/*
 * Lifecycle provider that also exposes a registry for saved state.
 */
package unnamed;

public interface SavedStateOwner extends LifecycleProvider {
    StateRegistry getSavedStateRegistry();
}
