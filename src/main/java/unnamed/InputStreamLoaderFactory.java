/*
 * Factory that wraps each InputStream model in a StreamDataFetcher, sharing one ArrayPool across
 * every loader it builds; a model of any other type fails the cast in build.
 */
package unnamed;

import java.io.InputStream;

public final class InputStreamLoaderFactory implements ModelLoaderFactory {
    public final ArrayPool arrayPool;

    public InputStreamLoaderFactory(ArrayPool arrayPool) {
        this.arrayPool = arrayPool;
    }

    @Override
    public final ModelLoader build(Object obj) {
        return new StreamDataFetcher((InputStream) obj, this.arrayPool);
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }
}
