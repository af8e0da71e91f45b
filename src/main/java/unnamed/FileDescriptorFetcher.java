/*
 * Opens a read-only ParcelFileDescriptor for a content URI through the ContentResolver and closes
 * it again in cleanup.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class FileDescriptorFetcher extends AssetDataFetcher {
    public FileDescriptorFetcher(int i, Comparable comparable, Object obj) {
        super(i, comparable, obj);
    }

    /**
     * Expects the object returned by open; any other type fails the cast.
     */
    @Override
    public final void cleanup(Object obj) throws IOException {
        ((ParcelFileDescriptor) obj).close();
    }

    @Override
    public final Object open(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        // A null result from openAssetFileDescriptor becomes a FileNotFoundException that carries
        // the URI, instead of being returned as null data.
        AssetFileDescriptor openAssetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        if (openAssetFileDescriptor != null) {
            return openAssetFileDescriptor.getParcelFileDescriptor();
        }
        throw new FileNotFoundException(CollectPreferenceLogger.join(uri, "FileDescriptor is null for: "));
    }

    @Override
    public final Class getDataClass() {
        return ParcelFileDescriptor.class;
    }
}
