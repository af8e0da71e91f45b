/*
 * Adapts an AccessibilityHost to the framework's AccessibilityNodeProvider. Node creation and
 * focus lookup unwrap the nodeInfo of the receiver the host returns and pass null through as null;
 * performAction is forwarded as is.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public final class NodeProviderWrapper extends AccessibilityNodeProvider {
    public final AccessibilityHost host;

    public NodeProviderWrapper(AccessibilityHost accessibilityHost) {
        host = accessibilityHost;
    }

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo accessibilityNodeInfo, String extraDataKey, Bundle arguments) {
        // getClass on a null host throws NullPointerException; nothing else is done with the
        // arguments.
        host.getClass();
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        AccessibilityEventReceiver accessibilityEventReceiver = host.createAccessibilityNodeInfo(virtualViewId);
        if (accessibilityEventReceiver == null) {
            return null;
        }
        return accessibilityEventReceiver.nodeInfo;
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        host.getClass();
        // Text search never asks the host; the result is always null.
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int focus) {
        AccessibilityEventReceiver accessibilityEventReceiver = host.findFocus(focus);
        if (accessibilityEventReceiver == null) {
            return null;
        }
        return accessibilityEventReceiver.nodeInfo;
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return host.performAction(virtualViewId, action, arguments);
    }
}
