package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

public final class ResourceLoaderFactory2 implements ModelLoaderFactory2 {
    public final Context context;
    public ResourceLoaderFactory2(Context context) {
        this.context = context;
    }

    @Override // unnamed.ModelLoaderFactory2

    public ModelLoader2 build(BuildContext buildContext) {
        // Gets the Integer-to-AssetFileDescriptor loader that ResourceLoader wraps.
        ModelLoader2 moduleLoader =
            buildContext.build(Integer.class, AssetFileDescriptor.class);
        return new ResourceLoader(context, moduleLoader);
    }

    @Override // unnamed.ModelLoaderFactory2

    public void teardown() {
    }
}
