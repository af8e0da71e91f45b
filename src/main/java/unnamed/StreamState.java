/*
 * Mutable per-stream record tied to a fixed owner descriptor. It holds a closed flag, a depth
 * counter, a pending descriptor, two maps and the current label, context and parameter list.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class StreamState {
    public boolean closed;
    public int depth;
    public RegisterDescriptor pending;
    public final RegisterDescriptor owner;
    /**
     * Both maps are LinkedHashMaps, so iteration follows insertion order.
     */
    public final LinkedHashMap byName = new LinkedHashMap();
    public final LinkedHashMap byId = new LinkedHashMap();
    public String label;
    public ContextInfo context;
    public ParameterList current;

    public StreamState(RegisterDescriptor owner) {
        this.owner = owner;
    }
}
