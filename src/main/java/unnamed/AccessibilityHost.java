/*
 * Holds an AccessibilityNodeProvider and offers per-virtual-view hooks that return null or false
 * here, for subclasses to override. The no-argument constructor wraps the host itself in a
 * NodeProviderWrapper; the other stores the given provider as it is.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeProvider;

public class AccessibilityHost {
    public final AccessibilityNodeProvider provider;

    public AccessibilityHost() {
        this.provider = new NodeProviderWrapper(this);
    }

    public AccessibilityHost(AccessibilityNodeProvider accessibilityNodeProvider) {
        this.provider = accessibilityNodeProvider;
    }

    public NodeInfoWrapper createNodeInfo(int virtualViewId) {
        return null;
    }

    public NodeInfoWrapper findFocus(int focusType) {
        return null;
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }
}
