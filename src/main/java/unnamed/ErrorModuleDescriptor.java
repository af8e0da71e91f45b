/*
 * Fixed singleton module descriptor named from SpecialNames.ERROR_MODULE. Every query returns an
 * empty, null or false answer, except getBuiltIns, which comes from a lazily created provider, and
 * getPackage, which refuses to run. duplicate returns the same instance.
 */
package unnamed;

import java.util.Collection;
import kotlin.LazyKt;
import kotlin.Lazy;

public final class ErrorModuleDescriptor implements ModuleDescriptor {
    public static final ErrorModuleDescriptor INSTANCE = new ErrorModuleDescriptor();
    public static final Name ERROR_MODULE_NAME = Name.special(SpecialNames.ERROR_MODULE.asString());
    public static final EmptyCollections EMPTY_ANNOTATIONS = EmptyCollections.INSTANCE;
    /**
     * Built-ins are created on the first getBuiltIns call, not at class load, and Kotlin's default
     * lazy computes them only once, even across threads.
     */
    public static final Lazy builtInsLazy = LazyKt.lazy(LazyProvider2.annotationFactory);

    @Override
    public final NamedResolver duplicate() {
        // Returns the shared singleton itself, so a duplicate is indistinguishable from the
        // original.
        return this;
    }

    @Override
    public final Object getCapability(VlmContactCallback capability) {
        // The argument is checked before anything else, although no capability is ever found.
        CommonUtils3.requireNonNullParameter(capability, "capability");
        return null;
    }

    @Override
    public final Name getName() {
        return ERROR_MODULE_NAME;
    }

    @Override
    public final BuiltInsProvider getBuiltIns() {
        return (BuiltInsProvider) builtInsLazy.getValue();
    }

    @Override
    public final boolean shouldSeeInternalsOf(ModuleDescriptor targetModule) {
        CommonUtils3.requireNonNullParameter(targetModule, "targetModule");
        // No module, including this one, is granted access to internals.
        return false;
    }

    @Override
    public final NamedResolver withDefaults() {
        return null;
    }

    @Override
    public final ModuleSet getDependencyModules() {
        return Action2.EMPTY;
    }

    @Override
    public final EmptyCollections getExpectedByModules() {
        return EMPTY_ANNOTATIONS;
    }

    @Override
    public final Scope getPackage(ElementKey fqName) {
        CommonUtils3.requireNonNullParameter(fqName, "fqName");
        // Package lookup is not supported on this descriptor. Callers must avoid it, and the
        // argument is still checked before the exception.
        throw new IllegalStateException("Should not be called!");
    }

    @Override
    public final Collection getSubPackagesOf(ElementKey fqName, CloseObserver nameFilter) {
        CommonUtils3.requireNonNullParameter(fqName, "fqName");
        CommonUtils3.requireNonNullParameter(nameFilter, "nameFilter");
        // Empty whatever the package or filter, since this module declares no packages.
        return EmptyCollections.INSTANCE;
    }

    @Override
    public final Object resolve(DescriptorVisitor visitor, Object data) {
        return null;
    }
}
