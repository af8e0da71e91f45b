/*
 * Looks for cached data on disk for each key in turn and starts a fetch on the first model loader
 * that can handle the cached file. startNext walks the keys with sourceIndex and, for a key whose
 * file is found, that file's loaders with modelLoaderIndex. Both indices persist between calls, so
 * a later call resumes where the last one stopped. Fetch results return through onDataReady and
 * onLoadFailed, which report to the callback with the current key and DATA_DISK_CACHE as the
 * source.
 */
package unnamed;

import java.io.File;
import java.util.List;

public final class DataCacheGenerator implements Cancelable2, DataFetcherCallback {
    public CacheKey currentKey;
    public final LoadHelper helper;
    public volatile FetcherLoadRequest loadData;
    public File cacheFile;
    /**
     * Starts at -1 so that the first increment in startNext reads key 0.
     */
    public int sourceIndex = -1;
    public int modelLoaderIndex;
    public List modelLoaders;

    public final DataFetchCallback callback;
    public final List keys;

    public DataCacheGenerator(List list, LoadHelper loadHelper, DataFetchCallback dataFetchCallback) {
        this.keys = list;
        this.helper = loadHelper;
        this.callback = dataFetchCallback;
    }

    @Override // unnamed.DataFetcherCallback
    public final void onDataReady(Object obj) {
        this.callback.onSuccess(this.currentKey, obj, this.loadData.fetcher, FetchedDataSource.DATA_DISK_CACHE, this.currentKey);
    }

    @Override // unnamed.DataFetcherCallback
    public void onLoadFailed(Exception exc) {
        this.callback.onFailure(this.currentKey, exc, this.loadData.fetcher, FetchedDataSource.DATA_DISK_CACHE);
    }

    @Override // unnamed.Cancelable2
    public final boolean startNext() {
        while (true) {
            List list = this.modelLoaders;
            boolean zC = false;
            // Returns true as soon as one fetch is started. If the current file's loaders run out
            // it returns false even when keys remain, and the next call moves on to the next key.
            if (list != null && this.modelLoaderIndex < list.size()) {
                this.loadData = null;
                while (!zC && this.modelLoaderIndex < this.modelLoaders.size()) {
                    List list2 = this.modelLoaders;
                    int i = this.modelLoaderIndex;
                    this.modelLoaderIndex = i + 1;
                    FileModelLoader modelLoader = (FileModelLoader) list2.get(i);
                    File file = this.cacheFile;
                    LoadHelper loadHelper = this.helper;
                    this.loadData = modelLoader.buildLoadData(file, loadHelper.width, loadHelper.height, loadHelper.options);
                    // A loader counts only if it built load data and the helper has a load path
                    // for the fetcher's data class; otherwise the loop tries the next loader.
                    if (this.loadData != null && this.helper.getLoadPath(this.loadData.fetcher.getDataClass()) != null) {
                        this.loadData.fetcher.loadData(this.helper.priority, this);
                        zC = true;
                    }
                }
                return zC;
            }
            int i2 = this.sourceIndex + 1;
            this.sourceIndex = i2;
            if (i2 >= this.keys.size()) {
                return false;
            }
            CacheKey cacheKey = (CacheKey) this.keys.get(this.sourceIndex);
            LoadHelper loadHelper2 = this.helper;
            DataCacheKey dataCacheKey = new DataCacheKey(cacheKey, loadHelper2.signature);
            File fileO = loadHelper2.diskCacheProvider.getDiskCache().get(dataCacheKey);
            this.cacheFile = fileO;
            // On a cache miss the old, already used-up loader list stays in place, so the loop
            // goes straight on to the next key.
            if (fileO != null) {
                this.currentKey = cacheKey;
                this.modelLoaders = this.helper.context.getRegistry().getModelLoaders(fileO);
                this.modelLoaderIndex = 0;
            }
        }
    }

    @Override // unnamed.Cancelable2
    public final void cancel() {
        // Reads the volatile field once, so a concurrent change cannot make it null between the
        // check and the cancel call.
        FetcherLoadRequest request = this.loadData;
        if (request != null) {
            request.fetcher.cancel();
        }
    }
}
