/*
 * Abstract use case that holds request values and a callback set by callers; subclasses implement
 * execute to carry out the request.
 */
package unnamed;

import com.hihonor.honorid.UseCase$RequestValues;

public abstract class HonorIdUseCase {

    public UseCase$RequestValues requestValues;
    public UseCaseCallback callback;

    /** Executes the current use case. */
    public abstract void execute(UseCase$RequestValues requestValues);

    public void setRequestValues(UseCase$RequestValues requestValues) {
        this.requestValues = requestValues;
    }

    public void setCallback(UseCaseCallback callback) {
        this.callback = callback;
    }
}
