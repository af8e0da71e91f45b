/*
 * Supplies resource-id loaders whose data is an InputStream. build creates a ResourceIdLoader with
 * the context and this object as its opener; the opener opens raw resources by id and closes the
 * streams it gets back.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;

public final class RawResourceLoaderFactory implements LoaderFactory, ResourceStreamOpener {
    public final Context context;

    public RawResourceLoaderFactory(Context context) {
        this.context = context;
    }

    @Override
    public final Object loadResource(Resources resources, int id, Resources.Theme theme) {
        // The theme is not used; raw resources are read as bytes.
        return resources.openRawResource(id);
    }

    @Override
    public final void close(Object inputStream) throws IOException {
        ((InputStream) inputStream).close();
    }

    @Override
    public final DataLoader build(LoaderFactoryRegistry registry) {
        return new ResourceIdLoader(context, this);
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    /**
     * Holds no state, so there is nothing to release.
     */
    @Override
    public final void teardown() {}
}
