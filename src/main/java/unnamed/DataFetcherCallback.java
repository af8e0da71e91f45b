package unnamed;

/**
 * Receives the outcome of DataFetcher.loadData: the data, or the exception that stopped it.
 */
public interface DataFetcherCallback<T> {
    void onDataReady(T data);

    void onLoadFailed(Exception e);
}
