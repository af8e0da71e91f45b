/*
 * Opens a content URI read-only as an AssetFileDescriptor through a ContentResolver and closes it
 * again, filling the open, close and data-type hooks of the AssetDataFetcher base it extends.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class AssetFileDescriptorLoader extends AssetDataFetcher {
    public AssetFileDescriptorLoader(int i, Comparable c, Object obj) {
        super(i, c, obj);
    }

    @Override
    public Object openResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        AssetFileDescriptor assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        if (assetFileDescriptor != null) {
            return assetFileDescriptor;
        }
        // openAssetFileDescriptor may return null instead of throwing, so a null result becomes a
        // FileNotFoundException whose message carries the URI.
        throw new FileNotFoundException(CollectPreferenceLogger.withPrefix(uri, "FileDescriptor is null for: "));
    }

    @Override
    public void closeResource(Object obj) throws IOException {
        // The cast assumes obj came from openResource; any other type throws ClassCastException.
        close((AssetFileDescriptor) obj);
    }

    @Override
    public Class<AssetFileDescriptor> getDataClass() {
        return AssetFileDescriptor.class;
    }

    public void close(AssetFileDescriptor data) throws IOException {
        data.close();
    }
}
