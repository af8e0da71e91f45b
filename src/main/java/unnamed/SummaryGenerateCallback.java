package unnamed;

/**
 * Receives a SummaryPreviewFragment's summary request on the main thread (through
 * TimeoutResponseCallback). Progress streams the partial markdown into the list view on the
 * fragment's handler; an error clears that handler and shows the failure text (MultiTaskRunnable
 * task 17); success shows the finished summary in the text view, as an existing summary is shown.
 */
public final class SummaryGenerateCallback implements StringResultCallback {
    private static final String TAG = "SummaryPreviewFragment";

    public final SummaryPreviewFragment fragment;

    public SummaryGenerateCallback(SummaryPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(String message) {
        Logger4.info(TAG, "VQA.sendRequest onStart");
    }

    @Override
    public void onProgress(String markdown) {
        // Any type without its own case in TaskRunnable3 runs the streaming summary update.
        fragment.handler.post(new TaskRunnable3(29, fragment, markdown));
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        new MultiTaskRunnable(fragment, errorMessage, errorCode, 17).run();
    }

    @Override
    public void onCancel() {
        Logger4.info(TAG, "VQA.sendRequest onCancel");
        fragment.handler.removeCallbacksAndMessages(null);
        fragment.notifySummaryStatus(false);
    }

    @Override
    public void onSuccess(String summary) {
        fragment.handler.removeCallbacksAndMessages(null);
        fragment.summaryGenerated = true;
        fragment.aiSummary = summary;
        fragment.notifySummaryStatus(false);
        if (fragment.summaryBody != null) {
            fragment.parseSummaryMarkdown(fragment.summaryBody, summary, true, fragment.summaryItems);
            fragment.postSummaryDisplay();
        }
    }
}
