/*
 * ProgressState whose text form is SUCCESS; the constructor ignores its argument.
 */
package unnamed;

public final class SuccessResult extends ProgressState {
    public SuccessResult(ResultHost httpResult) {
    }

    @Override
    public final String toString() {
        return "SUCCESS";
    }
}
