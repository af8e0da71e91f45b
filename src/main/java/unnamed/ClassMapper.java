/*
 * Implements ViewModelFactory by routing every create overload into create(Class), which delegates
 * construction to CryptoUtilsLibraryCopies.newInstanceOrThrow.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

public class ClassMapper implements ViewModelFactory {
    public static final Companion Companion = new Companion(null);
    public static ClassMapper instance;

    static {
        ProviderFactory providerFactory = ViewModelProvider.DEFAULT_FACTORY;
    }

    @Override
    public ServiceInstance create(Class cls) {
        return CryptoUtilsLibraryCopies.newInstanceOrThrow(cls);
    }

    @Override
    public final ServiceInstance create(ContentSource contentSource, CreationExtras creationExtras) {
        return create(DisplayUtils.toJavaClass(contentSource), creationExtras);
    }

    @Override
    public ServiceInstance create(Class cls, CreationExtras extras) {
        // The extras are dropped. An override of create(Class) alone therefore also decides what
        // the other two overloads return.
        return create(cls);
    }
}
