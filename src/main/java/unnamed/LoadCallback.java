package unnamed;

/** Reports the completion or failure of an operation. */
public interface LoadCallback {
    void onComplete();

    /**
     * Failure report carrying a numeric code and the causing exception.
     */
    void onFailed(int errorCode, Exception e);
}
