/*
 * Callback interface that receives a boolean whenever an action provider's visibility changes.
 */
package unnamed;

public interface ActionProviderVisibilityListener {
    void onActionProviderVisibilityChanged(boolean isVisible);
}
