package unnamed;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Receives notifications on an HTTP response or network failure.
 */
public interface HttpResponseCallback extends Callback {
  /**
   * Called when the request could not be executed.
   */
  void onFailure(final Call call, final IOException exception);

  /**
   * Called when the HTTP response was returned by the remote server.
   */
  void onResponse(final Call call, final Response response) throws IOException;
}
