package unnamed;

/**
 * The listener that NetDiagBroadcastReceiver is built with. Its callers call no member of it.
 */
public interface NetDiagListener {
}
