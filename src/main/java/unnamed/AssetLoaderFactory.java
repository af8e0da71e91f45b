/*
 * Gives Glide a model loader backed by an Android AssetManager, and also acts as the asset
 * factory. build passes the held AssetManager and this object itself to a ResourceLoader.
 * loadFromAssets wraps a given manager and path in an AssetStreamLoader.
 */
package unnamed;

import android.content.res.AssetManager;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
public class AssetLoaderFactory implements ModelLoaderFactory, AssetFactory {
    public final AssetManager assets;

    public AssetLoaderFactory(AssetManager assets) {
        this.assets = assets;
    }

    @Override
    public final Options loadFromAssets(AssetManager assetManager, String path) {
        return new AssetStreamLoader(0, path, assetManager);
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory buildContext) {
        return new ResourceLoader(0, this.assets, this);
    }

    /**
     * Nothing is released here because the factory only holds the AssetManager it was given.
     */
    @Override
    public final void teardown() {
    }
}
