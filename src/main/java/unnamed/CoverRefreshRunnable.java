package unnamed;

/**
 * Runs on the main thread once a collected page's cover image has been fetched (or its fetch has
 * failed): the lists reload their items, so a stored cover shows.
 */
public final class CoverRefreshRunnable implements Runnable {
    public final CoverImageWebViewClient client;

    public CoverRefreshRunnable(CoverImageWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        Logger4.info("CommonUtilMethod", "cover image handled for " + this.client.uri);
        EventBus.get("update_collection_data").post(-1);
    }
}
