/*
 * Loads an animation composition for a URL as a Callable. Kind 0 first looks for a file cached
 * under the URL and parses it as zip or JSON. When no cached file yields a value, it falls back to
 * a synchronous network fetch. Failures are wrapped in the returned LottieComposition rather than
 * thrown, and any value obtained is stored in the shared composition cache under the cache key.
 * Any other kind delegates to LottieCacheHelper.fromUrl.
 */
package unnamed;

import com.airbnb.lottie.network.NetworkCache;
import android.content.Context;
import android.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

public final class LottieFetchTask implements Callable {
    public final int kind;
    public final Context context;
    public final String url;
    public final String cacheKey;

    public LottieFetchTask(Context context, String url, String cacheKey, int kind) {
        this.kind = kind;
        this.context = context;
        this.url = url;
        this.cacheKey = cacheKey;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                Context context = this.context;
                String url = this.url;
                String key = this.cacheKey;
                MultiFunctionAdapter fetcher = CursorUtil.networkFetcher;
                // The shared fetcher is created once with double-checked locking on the
                // MultiFunctionAdapter class; the second read inside the lock stops two threads
                // that both saw null from each building one.
                if (fetcher == null) {
                    synchronized (MultiFunctionAdapter.class) {
                        fetcher = CursorUtil.networkFetcher;
                        if (fetcher == null) {
                            fetcher = new MultiFunctionAdapter(CursorUtil.getNetworkCache(context), new BundleDeserializer());
                            CursorUtil.networkFetcher = fetcher;
                        }
                    }
                }
                BaseLayer cached = null;
                // With a null key the disk cache is skipped and the result is not stored, so every
                // such call goes to the network.
                if (key != null) {
                    NetworkCache jsonCache = (NetworkCache) fetcher.networkCache;
                    Pair<CacheFileType, InputStream> pair;
                    try {
                        // The JSON file name is tried before the zip one, so if both exist the
                        // JSON copy wins.
                        File cachedFile = new File(jsonCache.parentDir(), NetworkCache.filenameForUrl(url, CacheFileType.JSON, false));
                        if (!cachedFile.exists()) {
                            cachedFile = new File(jsonCache.parentDir(), NetworkCache.filenameForUrl(url, CacheFileType.ZIP, false));
                            if (!cachedFile.exists()) {
                                cachedFile = null;
                            }
                        }
                        if (cachedFile != null) {
                            FileInputStream inputStream = new FileInputStream(cachedFile);
                            // The file type comes from the extension of the file actually found,
                            // which picks the zip or JSON parser below.
                            CacheFileType fileType = cachedFile.getAbsolutePath().endsWith(".zip") ? CacheFileType.ZIP : CacheFileType.JSON;
                            cachedFile.getAbsolutePath();
                            LottieLog.init();
                            pair = new Pair<>(fileType, inputStream);
                        } else {
                            pair = null;
                        }
                    } catch (FileNotFoundException e) {
                        pair = null;
                    }
                    if (pair != null) {
                        Object value = (pair.first == CacheFileType.ZIP ? LottieCacheHelper.fromZipStream(context, new ZipInputStream(pair.second), key) : LottieCacheHelper.fromJsonStream(pair.second, key)).value;
                        // A cached file that parses to a null value leaves cached null, so the
                        // code falls through to the network fetch.
                        if (value != null) {
                            cached = (BaseLayer) value;
                        }
                    }
                }
                LottieComposition result;
                if (cached == null) {
                    LottieLog.init();
                    LottieLog.init();
                    HttpErrorReader lottieFetchResult = null;
                    try {
                        lottieFetchResult = BundleDeserializer.fetchSync(url);
                        HttpURLConnection connection = lottieFetchResult.connection;
                        boolean successful = false;
                        try {
                            // Any status from 200 to 299 counts as success, since integer division
                            // maps it to 2; a 304 gives 3, and both that and an IOException while
                            // reading the status count as failure.
                            if (connection.getResponseCode() / 100 == 2) {
                                successful = true;
                            }
                        } catch (IOException e) {
                        }
                        if (!successful) {
                            // A non-success status becomes a failed composition carrying the error
                            // text read from the fetch result.
                            result = new LottieComposition(new IllegalArgumentException(lottieFetchResult.getErrorMessage()));
                        } else {
                            result = fetcher.loadComposition(context, url, connection.getInputStream(), connection.getContentType(), key);
                            Object value = result.value;
                            LottieLog.init();
                        }
                    } catch (Exception e) {
                        // Any exception from fetching or parsing is returned inside the
                        // composition instead of being thrown.
                        result = new LottieComposition(e);
                    } finally {
                        // Once the fetch result exists it is closed on every path; a failure to
                        // close is only logged.
                        if (lottieFetchResult != null) {
                            try {
                                lottieFetchResult.close();
                            } catch (IOException e) {
                                LottieLog.warnOnceWithCause("LottieFetchResult close failed ", e);
                            }
                        }
                    }
                } else {
                    result = new LottieComposition(cached);
                }
                // Both cached and downloaded values are put into the in-memory cache under the
                // key; failed results are not.
                if (key != null) {
                    Object value = result.value;
                    if (value != null) {
                        CompositionCache cache2 = CompositionCache.INSTANCE;
                        cache2.compositions.put(key, (BaseLayer) value);
                    }
                }
                return result;
            }
            default:
                return LottieCacheHelper.fromUrl(this.context, this.url, this.cacheKey);
        }
    }
}
