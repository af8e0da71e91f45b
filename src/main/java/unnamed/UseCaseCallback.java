package unnamed;

import android.os.Bundle;

/**
 * Hears the result of an account use case (HonorIdUseCase.execute): the result values in a Bundle.
 */
public interface UseCaseCallback {
    void onSuccess(Bundle resultData);
}
