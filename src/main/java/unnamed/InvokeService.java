package unnamed;

/**
 * The request class behind the "InvokeService" route that RemoteDiscoveryService adds to UriRouter.
 */
public class InvokeService {
}
