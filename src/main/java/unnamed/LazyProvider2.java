/*
 * Supplies one of six lazily computed values through getValue2, chosen by the integer kind that
 * each shared instance is created with.
 */
package unnamed;

import java.util.ServiceLoader;

// Each shared instance produces a different value, chosen by its kind.
public final class LazyProvider2 implements ValueProvider3 {
    /**
     * Kinds 0 to 5 match the six cases in getValue2; any other kind falls through to the
     * Object.class default.
     */
    public static final LazyProvider2 builtInsLoader = new LazyProvider2(0);
    public static final LazyProvider2 defaultBuiltIns = new LazyProvider2(1);
    public static final LazyProvider2 moduleInstance = new LazyProvider2(2);
    public static final LazyProvider2 annotationFactory = new LazyProvider2(3);
    public static final LazyProvider2 deprecatedAnnotations = new LazyProvider2(4);
    public static final LazyProvider2 objectClass = new LazyProvider2(5);
    
    public final int kind;

    public LazyProvider2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object getValue2() {
        switch (kind) {
            case 0:
                LoaderCompanion loader = LoaderCompanion.INSTANCE;
                // Loads through k30's own class loader, and the first implementation found is
                // used.
                ServiceLoader loaderObj = ServiceLoader.load(k30.class, k30.class.getClassLoader());
                CommonUtils3.requireNonNull(loaderObj);
                k30 loaderImpl = (k30) CollectionUtils3.firstOrNull(loaderObj);
                if (loaderImpl != null) {
                    return loaderImpl;
                }
                // Thrown when no registered implementation is visible, for example when the
                // service registration file has been stripped from the packaged app.
                throw new IllegalStateException("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager");

            case 1:
                // A new DefaultSettings is built and initialized with false on every call, unlike
                // kind 3, which returns a shared instance.
                BuiltInsProvider builtIns = new DefaultSettings(new LockBasedStorage("DefaultBuiltIns"));
                builtIns.initialize(false);
                return builtIns;

            case 2:
                AnnotationsCompanion annotations = Annotations.Companion;
                return EmptyCollections.EMPTY;

            case 3:
                ErrorModuleDescriptor errorModule = ErrorModuleDescriptor.INSTANCE;
                DefaultSettings.Companion.getClass();
                return (DefaultSettings) DefaultSettings.instance.getValue();

            case 4:
                SourceHolder[] properties = PropertyDelegateHolder.PROPERTIES;
                Name deprecatedName = DeprecationNames.argumentName;
                StringConstant message = new StringConstant("Deprecated in Java");
                // Maps the deprecation argument name to the message "Deprecated in Java".
                return CommonUtils4.mapOfPairs(new kotlin.Pair(deprecatedName, message));

            default:
                SourceHolder[] sources = ObjectClassHolder.PROPERTIES;
                // Kind 5 and any kind not listed return Object.class.
                return Object.class;
        }
    }
}
