package unnamed;

/**
 * Receives a CollectionDetailFragment's summary request (through TimeoutResponseCallback): success
 * shows the summary in the header row; an error or cancel hides the header.
 */
public final class ResponseCallback implements StringResultCallback {
    private static final String TAG = "CollectionDetailFragment";

    public final CollectionDetailFragment fragment;

    public ResponseCallback(CollectionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(String message) {
        Logger4.info(TAG, "AiSummary Log: request onStart");
    }

    @Override
    public void onProgress(String markdown) {
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        Logger4.warn(TAG, "AiSummary Log: request onError " + errorCode);
        fragment.showEmptyState();
    }

    @Override
    public void onCancel() {
        Logger4.info(TAG, "AiSummary Log: request onCancel");
        fragment.showEmptyState();
    }

    @Override
    public void onSuccess(String summary) {
        fragment.aiSummary = summary;
        CollectionDetailFragment.showAiSummary(fragment);
    }
}
