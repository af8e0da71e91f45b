/*
 * Asset fetcher that opens a path with AssetManager.openFd, closes the resulting
 * AssetFileDescriptor, and reports that class as its data type, passing its constructor arguments
 * unchanged to AssetDataFetcher.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;

public final class AssetFileDescriptorFetcher extends AssetDataFetcher {
    public AssetFileDescriptorFetcher(int priority, Comparable key, Object result) {
        super(priority, key, result);
    }

    @Override
    public final void closeData(Object data) throws IOException {
        // Data that is not an AssetFileDescriptor fails here with ClassCastException before close
        // is reached.
        close((AssetFileDescriptor) data);
    }

    public void close(AssetFileDescriptor data) throws IOException {
        data.close();
    }

    @Override
    public final Object openData(AssetManager assetManager, String path) throws IOException {
        return assetManager.openFd(path);
    }

    @Override
    public final Class getDataClass() {
        return AssetFileDescriptor.class;
    }
}
