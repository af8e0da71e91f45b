/*
 * A Glide loader factory for content URIs. build wraps this object in a LocalUriModelLoader, and
 * load returns a ContentUriFetcher that reads the URI through the ContentResolver given at
 * construction. teardown has nothing to release.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
public class ContentUriLoader implements ModelLoaderFactory, UriLoader {
    public final ContentResolver resolver;

    public ContentUriLoader(ContentResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final Options load(Uri data) {
        return new ContentUriFetcher(1, data, this.resolver);
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory multiFactory) {
        return new LocalUriModelLoader(this);
    }

    @Override
    public final void teardown() {
    }
}
