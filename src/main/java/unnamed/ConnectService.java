package unnamed;

/**
 * The request class behind the "ConnectService" route that RemoteDiscoveryService adds to UriRouter.
 */
public class ConnectService {
}
