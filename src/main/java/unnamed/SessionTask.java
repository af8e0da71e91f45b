/*
 * A fixed task descriptor that holds priority, a maximum count, config, scope and callback, with a
 * session built from config and scope when it is constructed.
 */
package unnamed;

public final class SessionTask extends NamedKeyParameter {
    public final IntArrayCodec callback;
    public final TaskConfig config;
    public final int maxCount;
    public final int priority;
    public final TaskSession session;
    public final TaskScope scope;

    public SessionTask(int priority1, int maxCount, TaskConfig config, TaskScope scope, IntArrayCodec callback, String debugName) {
        super(debugName, true);
        this.priority = priority1;
        this.maxCount = maxCount;
        this.config = config;
        this.scope = scope;
        // The session is derived from config and scope through DebugLog, so both must be ready
        // before construction.
        this.session = DebugLog.createSession(config, scope);
        this.callback = callback;
        DiagnosticInfo diagnosticInfo = new DiagnosticInfo(config, scope);
    }
}
