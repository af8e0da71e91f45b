/*
 * Glide factory and data source for drawables given by resource id. build hands a ResourceLoader
 * this factory's context together with itself as the loader that turns an id into a Drawable.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
public final class DrawableResourceLoader implements ModelLoaderFactory, ResourceDataLoader {
    public final Context context;

    public DrawableResourceLoader(Context context) {
        this.context = context;
    }

    @Override
    public final void write(Object obj) {
    }

    @Override
    public final Object loadResource(Resources resources, int resId, Resources.Theme theme) {
        // The passed Resources are ignored; the drawable is resolved through the stored context
        // with the given theme.
        Context context = this.context;
        return AppUtils.getDrawableCompat(context, context, resId, theme);
    }

    @Override
    public final void teardown() {
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory inspector) {
        // Each build makes a new ResourceLoader; the MultiModelLoaderFactory argument is unused.
        return new ResourceLoader(this.context, this);
    }

    @Override
    public final Class getDataClass() {
        // Declares Drawable as the data type this source produces.
        return Drawable.class;
    }
}
