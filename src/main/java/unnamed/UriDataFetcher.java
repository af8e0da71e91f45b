/*
 * Turns a content Uri into a File, or a byte array into converted data. It reports synchronously
 * through the callback inside loadData and labels both kinds of data as local.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;

public final class UriDataFetcher implements Options {
    /**
     * Only the _data column is requested.
     */
    public static final String[] PROJECTION = {"_data"};
    // 0: file path from a content Uri (Context, Uri); otherwise: bytes through a converter (byte[], ByteConverter)
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;

    public UriDataFetcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    private final void cancelFileFetch() {
    }

    private final void cancelByteFetch() {
    }

    private final void cleanupFileFetch() {
    }

    private final void cleanupByteFetch() {
    }

    /**
     * Both kinds of load complete before loadData returns, so cancel has no in-flight work to
     * stop.
     */
    @Override
    public final void cancel() {
        int kind = this.kind;
    }

    @Override
    public final void cleanup() {
        int kind = this.kind;
    }

    @Override
    public final Class getDataClass() {
        switch (this.kind) {
            case 0:
                return File.class;
            default:
                // For byte input, the converter decides the data class.
                return ((ByteConverter) this.secondArg).getDataClass();
        }
    }

    @Override
    public final FetchedDataSource getDataSource() {
        switch (this.kind) {
            case 0:
                return FetchedDataSource.LOCAL;
            default:
                return FetchedDataSource.LOCAL;
        }
    }

    @Override
    public final void loadData(Priority priority, DataFetcherCallback dataFetcherCallback) {
        switch (this.kind) {
            case 0: {
                // No selection or sort order is passed; the Uri alone identifies the row.
                Cursor query = ((Context) this.firstArg).getContentResolver().query((Uri) this.secondArg, PROJECTION, null, null, null);
                String str = null;
                if (query != null) {
                    try {
                        // Only the first row's path is used.
                        if (query.moveToFirst()) {
                            str = query.getString(query.getColumnIndexOrThrow("_data"));
                        }
                    } finally {
                        query.close();
                    }
                }
                // A null cursor, no row or an empty path all end here, as a FileNotFoundException
                // naming the Uri.
                if (TextUtils.isEmpty(str)) {
                    dataFetcherCallback.onLoadFailed(new FileNotFoundException("Failed to find file path for: " + (Uri) this.secondArg));
                } else {
                    // The File is built from the path without checking that the file exists.
                    dataFetcherCallback.onDataReady(new File(str));
                }
                return;
            }
            default:
                // firstArg holds the bytes and secondArg the converter; any exception from convert
                // propagates to the caller instead of reaching onLoadFailed.
                dataFetcherCallback.onDataReady(((ByteConverter) this.secondArg).convert((byte[]) this.firstArg));
                return;
        }
    }
}
