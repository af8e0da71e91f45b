/*
 * Represents one scope in a chain of nested scopes, each holding a descriptor, a children list and
 * an attribute map, linked upward through parent; a scope with a null parent is the root.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class DescriptorScope {


    public static final ScopeCompanion Companion = new ScopeCompanion(null);

    public final DescriptorScope parent;

    public final MarkerListener descriptor;

    public final List children;

    public final Map attributes;

    public DescriptorScope(final DescriptorScope parent, final MarkerListener descriptor, final List children, final Map attributes) {
        this.parent = parent;
        this.descriptor = descriptor;
        this.children = children;
        this.attributes = attributes;
    }


    /**
     * Checks this scope's descriptor first and then recurses into the parent, so the result is
     * true if any ancestor holds an equal descriptor.
     */
    public final boolean containsDescriptor(final MarkerListener descriptor) {
        CommonUtils3.checkNotNullParameter(descriptor, "descriptor");
        return CommonUtils3.equalsNullSafe(this.descriptor, descriptor) ||
                (((parent != null) && parent.containsDescriptor(descriptor)));
    }
}
