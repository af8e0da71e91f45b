package unnamed;

/**
 * Base of the request classes that RemoteDiscoveryService routes by name (AbstractSharedBase is the one behind the
 * "DisconnectService" route).
 */
public abstract class SharedBase {
}
