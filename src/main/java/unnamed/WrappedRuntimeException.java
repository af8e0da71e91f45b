/*
 * Unchecked exception carrying a message and a cause, passed unchanged to RuntimeException.
 */
package unnamed;

public final class WrappedRuntimeException extends RuntimeException {

  private static final long serialVersionUID = -6298857009889503852L;

  public WrappedRuntimeException(final String string, final Throwable throwable) {
      super(string, throwable);
  }
}
