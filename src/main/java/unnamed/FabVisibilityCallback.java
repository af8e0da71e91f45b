package unnamed;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Callback class invoked when the visibility of a {@link FloatingActionButton} changes.
 */
public abstract class FabVisibilityCallback {

    /**
     * No-op defaults let subclasses override only the event they need.
     */
    public void onShown(FloatingActionButton fab) {}

    public void onHidden(FloatingActionButton fab) {}
}
