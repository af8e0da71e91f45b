/*
 * Glide loader factory that takes a Glide multi-model factory and asks it for two loaders, one
 * from File and one from Uri, both to the class given at construction. It combines them with the
 * context into a UriLoaderFactory.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
public abstract class FileAndUriLoaderFactory implements ModelLoaderFactory {
    public final Context context;
    public final Class modelClass;

    public FileAndUriLoaderFactory(Context context, Class modelClass) {
        this.context = context;
        this.modelClass = modelClass;
    }

    @Override // com.bumptech.glide.load.model.ModelLoaderFactory
    public final ModelLoader build(MultiModelLoaderFactory buildContext) {
        return new UriLoaderFactory(this.context, buildContext.build(File.class, this.modelClass), buildContext.build(Uri.class, this.modelClass), this.modelClass);
    }

    @Override // com.bumptech.glide.load.model.ModelLoaderFactory
    public final void teardown() {
    }
}
