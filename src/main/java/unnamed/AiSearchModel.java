package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped state of the AI search sheet: the running load and the receiver of its results.
 */
public final class AiSearchModel extends ViewModel {
    public CallbackObserver task;

    public AiSearchListener listener;

    public void setDataListener(AiSearchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCleared() {
        CallbackObserver current = task;
        if (current != null && !current.isDisposed()) {
            DisposableUtils.dispose(current);
        }
    }
}
