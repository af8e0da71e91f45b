package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * Loads a Uri model, keyed by the Uri itself.
 */
public final class UriModelLoader implements ModelLoader2 {
    public final Context context;

    public static final class UriLoaderFactory implements ModelLoaderFactory2 {
        public final Context context;

        public UriLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public final ModelLoader2 build(BuildContext multiFactory) {
            return new UriModelLoader(this.context);
        }

        @Override
        public final void teardown() {
        }
    }

    public UriModelLoader(Context context) {
        this.context = context;
    }

    @Override
    public final LoadRequest2 buildLoadData(Object obj, int width, int height, DecodeOptions options) {
        Uri uri = (Uri) obj;
        // ObjectKey of the uri makes equal uris share the same cache key.
        return new LoadRequest2(new ObjectKey(uri), new UriDataFetcher(0, this.context, uri));
    }

    @Override
    public final boolean handles(Object obj) {
        return FileUtils3.isUriValid((Uri) obj);
    }
}
