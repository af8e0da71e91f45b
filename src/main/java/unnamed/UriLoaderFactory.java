/*
 * A Glide model loader for Uri models that accepts the Uris FileUtils3.isSupportedUri approves.
 * For each Uri it pairs a LoadKey with a UriDataFetcher given both loaders, the size, the options
 * and the data class.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
public final class UriLoaderFactory implements ModelLoader {

    public final Context appContext;
    public final Class dataClass;
    public final ModelLoader uriLoader;
    public final ModelLoader fileLoader;

    public UriLoaderFactory(final Context context, final ModelLoader input2, final ModelLoader input3, final Class dataClass) {
        super();
        // Keeping the application context means the loader holds no shorter-lived context such as
        // an activity.
        this.appContext = context.getApplicationContext();
        this.uriLoader = input2;
        this.fileLoader = input3;
        this.dataClass = dataClass;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(final Object model, final int width, final int height, final Options options) {
        // A model that is not a Uri throws ClassCastException here.
        final Uri uri = (Uri)model;
        return new ModelLoader.LoadData(new LoadKey(uri), new UriDataFetcher(this.appContext
                , this.uriLoader, this.fileLoader, uri, width, height, options, this.dataClass));
    }

    @Override
    public final boolean handles(final Object uri) {
        return FileUtils3.isSupportedUri(((Uri)uri));
    }
}
