package unnamed;

import java.io.IOException;

/**
 * Receives a String on success or the IOException on failure.
 */
public interface StringCallback3 {
    void onSuccess(String string);

    void onFailure(IOException e);
}
