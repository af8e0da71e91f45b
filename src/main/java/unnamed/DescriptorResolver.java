/*
 * Builds a KotlinType for a module by handing it to the stored CloseObserver. create checks the
 * module argument, calls the observer with it, casts the result to KotlinType and returns that
 * same object.
 */
package unnamed;

import java.util.List;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public class DescriptorResolver extends KeyedValue {
    /**
     * Set once by the constructor and read on each call to create, while the list goes to the
     * KeyedValue superclass.
     */
    public final CloseObserver moduleResolver;

    public DescriptorResolver(List list, CloseObserver closeObserver) {
        super(list);
        this.moduleResolver = closeObserver;
    }

    @Override
    public final KotlinType create(ModuleContext module) {
        // Runs before the observer is called, so the module is checked before it is passed on.
        CommonUtils3.requireNonNullParameter(module, "module");
        // The resolver's result is cast to KotlinType, so it must return one.
        KotlinType typeRef = (KotlinType) this.moduleResolver.invoke(module);
            // Array type checks whose results are ignored.
            if (!BuiltInsProvider.isArray(typeRef)) {
                // The descriptor can be null, which the next line tests before looking up a
                // primitive array type.
                StateNode stateNode = typeRef.getConstructor().getDescriptor();
                if (stateNode == null || BuiltInsProvider.getPrimitiveArrayType(stateNode) == null) {
                    if (!BuiltInsProvider.isConstructedFrom(typeRef, StandardTypeNames.uByteArray.toUnsafe())) {
                        if (!BuiltInsProvider.isConstructedFrom(typeRef, StandardTypeNames.uShortArray.toUnsafe())) {
                            if (!BuiltInsProvider.isConstructedFrom(typeRef, StandardTypeNames.uIntArray.toUnsafe())) {
                                if (BuiltInsProvider.isConstructedFrom(typeRef, StandardTypeNames.uLongArray.toUnsafe())) {
                                }
                            }
                        }
                    }
                }
            }
        // Nothing above reassigns typeRef, so the object the observer returned is passed back
        // unchanged.
        return typeRef;
    }
}
