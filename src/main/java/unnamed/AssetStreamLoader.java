/*
 * Opens an asset by file name through the AssetManager and returns it as an InputStream. The data
 * class it reports is InputStream, and closing casts the data back to InputStream before closing
 * it.
 */
package unnamed;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * A DataFetcher for reading from an AssetManager as an InputStream.
 */
public final class AssetStreamLoader extends AssetDataFetcher {
    public AssetStreamLoader(int i, Comparable comparable, Object valueOf) {
        super(i, comparable, valueOf);
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public Object openStream(AssetManager assetManager, String fileName) throws IOException {
        return assetManager.open(fileName);
    }

    @Override
    public void closeStream(Object data) throws IOException {
        ((InputStream) data).close();
    }
}
