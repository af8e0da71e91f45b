/*
 * Contract for reporting a data class, loading a resource by id and theme, and writing data, which
 * may throw IOException.
 */
package unnamed;

import android.content.res.Resources;

import java.io.IOException;

public interface ResourceDataLoader {
    Class getDataClass();

    Object loadResource(Resources resources, int resId, Resources.Theme theme);

    void write(Object data) throws IOException;
}
