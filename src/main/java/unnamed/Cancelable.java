package unnamed;

/**
 * Operation that can be cancelled.
 */
public interface Cancelable {
  /**
   * Requests cancellation of the operation.
   */
  void cancel();
}
