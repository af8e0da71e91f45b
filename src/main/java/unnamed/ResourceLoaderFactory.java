package unnamed;

import android.content.res.Resources;
import android.net.Uri;

import java.io.InputStream;

public class ResourceLoaderFactory implements ModelLoaderFactory2 {

    public final Resources resources;

    public ResourceLoaderFactory(Resources resources) {
        this.resources = resources;
    }

    @Override
    public final ModelLoader2 build(BuildContext buildContext) {
        // Resource models are served through the Uri to InputStream loader taken from the build
        // context.
        ModelLoader2 uriLoader = buildContext.build(Uri.class, InputStream.class);
        return new ResourceLoader(resources, uriLoader);
    }

    /**
     * Holds nothing that needs releasing.
     */
    @Override
    public final void teardown() {
    }
}
