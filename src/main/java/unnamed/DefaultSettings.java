/*
 * Built-ins provider backed by a storage provider, exposing a companion object and a static lazily
 * created value.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.Lazy;

public final class DefaultSettings extends BuiltInsProvider {
    public static final DefaultSettingsCompanion Companion = new DefaultSettingsCompanion(null);
    /**
     * A single static Lazy over LazyProvider2, shared by every instance.
     */
    public static final Lazy instance;

    static {
        LazyProvider2 provider = LazyProvider2.INSTANCE;
        // LazyKt.lazy with no mode is synchronized, so the provider runs at most once, on the
        // first read of the value.
        instance = LazyKt.lazy(provider);
    }

    public DefaultSettings(StorageProvider storageManager) {
        super(storageManager);
    }
}
