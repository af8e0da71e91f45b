/*
 * Callback filter that forwards a value only when the source's version differs from the version at
 * the last forwarded value.
 */
package unnamed;

public final class DistinctValueObserver implements LiveDataResultCallback {
    public final LiveDataResultCallback mCallback;
    /**
     * Starting at -1 makes the first call forward unless the source version is itself -1.
     */
    public int mLastValue = -1;
    public final LiveDataSource mSource;

    public DistinctValueObserver(LiveDataSource tList, LiveDataResultCallback cb) {
        this.mSource = tList;
        this.mCallback = cb;
    }

    @Override
    public final void accept(Object t) {
        if (this.mLastValue != this.mSource.getVersion()) {
            this.mLastValue = this.mSource.getVersion();
            this.mCallback.accept(t);
        }
    }
}
