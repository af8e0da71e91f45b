package unnamed;

/**
 * The DNS state of one host, kept in DnsManager.domainStates. NetworkStateReceiver sets a missing
 * entry or one in state 5 to state 4 before it queues the host for a lazy update.
 */
public class DomainState {
    public int state;

    public DomainState() {
    }
}
