/*
 * Provides one shared, eagerly created module named FallbackBuiltIns, initialized with true in the
 * static block before INSTANCE is assigned, whose getBuiltIns always returns KitConfig.TYPE_7.
 */
package unnamed;

public final class FallbackBuiltInsModule extends BuiltInsProvider {
    public static final FallbackBuiltInsCompanion COMPANION = new FallbackBuiltInsCompanion(null);
    public static final FallbackBuiltInsModule INSTANCE;

    static {
        FallbackBuiltInsModule fallbackBuiltInsModule = new FallbackBuiltInsModule(new NamedValue("FallbackBuiltIns"));
        fallbackBuiltInsModule.initialize(true);
        INSTANCE = fallbackBuiltInsModule;
    }

    public FallbackBuiltInsModule(NamedValue moduleName) {
        super(moduleName);
    }

    @Override
    public final ItemFilter2 getBuiltIns() {
        return KitConfig.TYPE_7;
    }
}
