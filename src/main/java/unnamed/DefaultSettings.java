package unnamed;

public final class DefaultSettings extends BuiltInsProvider {
    public static final DefaultSettingsCompanion Companion = new DefaultSettingsCompanion(null);
    /**
     * A single static LazyValue over LazyProvider2, shared by every instance.
     */
    public static final LazyValue instance;

    static {
        LazyProvider2 provider = LazyProvider2.INSTANCE;
        instance = new LazyValue(provider);
    }

    public DefaultSettings(StorageProvider storageManager) {
        super(storageManager);
    }
}
