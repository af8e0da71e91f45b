package unnamed;

/**
 * Fetches the data of one image model (a stream, a bitmap ...). loadData hands the result, or the
 * failure, to the callback; cleanup frees what the fetch opened; cancel stops a fetch in flight.
 */
public interface DataFetcher<T> {
    void loadData(Priority priority, DataFetcherCallback<? super T> callback);

    void cleanup();

    void cancel();

    Class<T> getDataClass();

    FetchedDataSource getDataSource();
}
