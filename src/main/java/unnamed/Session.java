package unnamed;

/**
 * A session to a peer device on the service bus, as the bus hands it to its listeners;
 * TransferSession is the one kind there is.
 */
public interface Session {
}
