package unnamed;

import java.io.IOException;

/**
 * Receives notifications on an HTTP response or network failure.
 */
public interface ResponseCallback2 {
  /**
   * Called when the request could not be executed.
   */
  void onFailure(final HttpCall call, final IOException exception);

  /**
   * Called when the HTTP response was returned by the remote server.
   */
  void onResponse(final HttpCall call, final HttpResponse response);
}
