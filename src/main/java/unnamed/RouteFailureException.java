/*
 * Records connection failures across attempts: the first IOException is the cause and never
 * changes, while each later one is attached to it as suppressed and becomes the last one. Before
 * any addition both getters return the same exception.
 */
package unnamed;

import java.io.IOException;

/**
 * An exception recording the IOExceptions of route attempts.
 */
public final class RouteFailureException extends RuntimeException {
  private final IOException firstConnectException;
  private IOException lastConnectException;

  public RouteFailureException(IOException firstConnectException) {
    super(firstConnectException);
    CommonUtils3.requireNonNullParameter(firstConnectException, "firstConnectException");
    this.firstConnectException = firstConnectException;
    this.lastConnectException = firstConnectException;
  }

  public final IOException getFirstConnectException() {
    return this.firstConnectException;
  }

  public final void addConnectException(IOException e) {
    CommonUtils3.requireNonNullParameter(e, "e");
    CryptoUtilsLibraryCopies.addSuppressedSafe(this.firstConnectException, e);
    this.lastConnectException = e;
  }

  public final IOException getLastConnectException() {
    return this.lastConnectException;
  }
}
