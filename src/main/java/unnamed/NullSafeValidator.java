/*
 * Reports a transfer session active only when it has a channel and that channel is enabled.
 */
package unnamed;

public class NullSafeValidator implements SessionPredicate {

  public NullSafeValidator(NearbySessionListener listener) {
  }

  @Override
  public final boolean isActive(TransferSession session) {
    SharedBuffer channel = session.channel;
    return channel != null && channel.isEnabled();
  }

}
