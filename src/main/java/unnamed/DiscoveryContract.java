package unnamed;

/**
 * What a discovery service (com.hihonor.hmf.orb.aidl.RemoteDiscoveryService) is to the broker binder it hands out:
 * RemoteServiceBrokerStub keeps the service it was created with.
 */
public interface DiscoveryContract {
}
