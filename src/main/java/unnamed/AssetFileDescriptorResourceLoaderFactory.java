/*
 * Builds, for Glide, a ResourceLoader that wraps the Integer-to-AssetFileDescriptor loader
 * obtained from the MultiModelLoaderFactory, together with the context stored when this factory
 * was created.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
public final class AssetFileDescriptorResourceLoaderFactory implements ModelLoaderFactory {
    public final Context context;
    public AssetFileDescriptorResourceLoaderFactory(Context context) {
        this.context = context;
    }

    @Override // com.bumptech.glide.load.model.ModelLoaderFactory

    public ModelLoader build(MultiModelLoaderFactory buildContext) {
        // Gets the Integer-to-AssetFileDescriptor loader that ResourceLoader wraps.
        ModelLoader moduleLoader =
            buildContext.build(Integer.class, AssetFileDescriptor.class);
        return new ResourceLoader(context, moduleLoader);
    }

    /**
     * Empty because the factory holds only its context, and the loaders it builds are handed to
     * Glide rather than kept here.
     */
    @Override // com.bumptech.glide.load.model.ModelLoaderFactory

    public void teardown() {
    }
}
