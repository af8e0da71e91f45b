package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public abstract class FileAndUriLoaderFactory implements ModelLoaderFactory2 {
    public final Context context;
    public final Class modelClass;

    public FileAndUriLoaderFactory(Context context, Class modelClass) {
        this.context = context;
        this.modelClass = modelClass;
    }

    @Override // unnamed.ModelLoaderFactory2
    public final ModelLoader2 build(BuildContext buildContext) {
        // Each call builds one loader that combines a File-keyed and a Uri-keyed loader for the
        // same model class.
        return new UriLoaderFactory(this.context, buildContext.build(File.class, this.modelClass), buildContext.build(Uri.class, this.modelClass), this.modelClass);
    }

    @Override // unnamed.ModelLoaderFactory2
    public final void teardown() {
    }
}
