package unnamed;

import android.os.Bundle;

/**
 * Hears the result of an account use case (UseCase2.execute): the result values in a Bundle.
 */
public interface UseCaseCallback {
    void onSuccess(Bundle resultData);
}
