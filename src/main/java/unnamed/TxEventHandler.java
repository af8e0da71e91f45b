/*
 * Callback that adds each KotlinType it receives as a supertype of the owning
 * AbstractClassTypeConstructor and returns the shared unit value.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public class TxEventHandler implements CloseObserver {
    public TxEventHandler(AbstractClassTypeConstructor acTC) {
        this.owner = acTC;
    }

    public final AbstractClassTypeConstructor owner;

    @Override
    public final Object invoke(Object p1) {
        // An argument that is not a KotlinType fails this cast with ClassCastException.
        KotlinType typeRef = (KotlinType) p1;
        AbstractClassTypeConstructor abstractClasTypeConst = this.owner;
        // Both the owner and the argument are checked, with the names "this$0" and "it" used in
        // the failure messages.
        CommonUtils3.requireNonNullParameter(abstractClasTypeConst, "this$0");
        CommonUtils3.requireNonNullParameter(typeRef, "it");
        abstractClasTypeConst.addSupertype(typeRef);
        // The call has no result of its own, so the unit singleton is returned.
        return UnitValue2.INSTANCE;
    }
}
