package unnamed;

/**
 * Checked exception, so callers must catch or declare it.
 */
public final class ProcessingException2 extends Exception {
  /**
   * Creates a new exception with the given message.
   *
   * @param message the detail message
   */
  public ProcessingException2(String message) {
    super(message);
  }

  /**
   * Creates a new exception with the given message and cause.
   *
   * @param message the detail message
   * @param cause the cause
   */
  public ProcessingException2(String message, Throwable cause) {
    super(message, cause);
  }
}
