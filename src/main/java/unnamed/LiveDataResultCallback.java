package unnamed;

/**
 * A single-method callback that takes one untyped value. It is also the observer that the view
 * models hand to LiveData.observe, so a LiveData change reaches accept.
 */
public interface LiveDataResultCallback<T> extends androidx.lifecycle.Observer<T> {
    void accept(T p0);

    @Override
    default void onChanged(T value) {
        accept(value);
    }
}
