/*
 * Glide model loader for Uri models. The nested factory builds a new loader around its stored
 * context on each build call. handles filters models with FileUtils3.isUriValid. buildLoadData
 * keys the load by an ObjectKey of the Uri and fetches it with a UriDataFetcher.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
public final class UriModelLoader implements ModelLoader {
    public final Context context;

    public static final class UriLoaderFactory implements ModelLoaderFactory {
        public final Context context;

        public UriLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public final ModelLoader build(MultiModelLoaderFactory multiFactory) {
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
    public final ModelLoader.LoadData buildLoadData(Object obj, int width, int height, Options options) {
        // Models are cast to Uri, so any other model type throws ClassCastException; equal Uris
        // give equal ObjectKeys and so share cache entries.
        Uri uri = (Uri) obj;
        return new ModelLoader.LoadData(new ObjectKey(uri), new UriDataFetcher(0, this.context, uri));
    }

    @Override
    public final boolean handles(Object obj) {
        return FileUtils3.isUriValid((Uri) obj);
    }
}
