/*
 * A Glide model-loader factory that builds a ResourceLoader from the given Resources and the
 * registry's Uri-to-InputStream loader. It holds nothing that needs releasing, so teardown is
 * empty.
 */
package unnamed;

import android.content.res.Resources;
import android.net.Uri;

import java.io.InputStream;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
public class ResourceLoaderFactory implements ModelLoaderFactory {

    public final Resources resources;

    public ResourceLoaderFactory(Resources resources) {
        this.resources = resources;
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory buildContext) {
        ModelLoader uriLoader = buildContext.build(Uri.class, InputStream.class);
        return new ResourceLoader(resources, uriLoader);
    }

    @Override
    public final void teardown() {
    }
}
