/*
 * Glide model-loader factory whose kind, fixed at construction, selects the loader that build
 * returns. Kinds 4 to 7 and the default ask the given MultiModelLoaderFactory for a loader of the
 * listed model and data types and wrap it. Kinds 0 to 3 need nothing from it.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
public final class LoaderFactory implements ModelLoaderFactory {
    public final int kind;

    /**
     * Shared factory of kind 0.
     */
    public static final LoaderFactory DEFAULT_INSTANCE = new LoaderFactory(0);

    public LoaderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory buildContext) {
        // Kind 0 returns one shared loader instance, and every other kind constructs a new loader
        // on each call; any kind outside 0 to 7 gets the UrlModelLoader.
        switch (this.kind) {
            case 0:
                return SimpleModelLoader.INSTANCE;
            case 1:
                return new ConfigModelLoader(new KitConfig(12));
            case 2:
                return new ConfigModelLoader(new BufferConfig(12));
            case 3:
                return new SimpleModelLoader(1);
            case 4:
                // Kinds 4 to 6 wrap Uri loaders producing AssetFileDescriptor,
                // ParcelFileDescriptor and InputStream data, each with second argument 0. Kind 7
                // wraps a UrlModel-to-InputStream loader with second argument 1.
                return new PathOrUrlModelLoader(buildContext.build(Uri.class, AssetFileDescriptor.class), 0);
            case 5:
                return new PathOrUrlModelLoader(buildContext.build(Uri.class, ParcelFileDescriptor.class), 0);
            case 6:
                return new PathOrUrlModelLoader(buildContext.build(Uri.class, InputStream.class), 0);
            case 7:
                return new PathOrUrlModelLoader(buildContext.build(UrlModel.class, InputStream.class), 1);
            default:
                return new UrlModelLoader(buildContext.build(UrlModel.class, InputStream.class));
        }
    }

    @Override
    public final void teardown() {
        // Nothing to release.
    }
}
