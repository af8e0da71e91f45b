package unnamed;

public class TxEventHandler implements CloseObserver {
    public TxEventHandler(AbstractClassTypeConstructor acTC) {
        this.owner = acTC;
    }

    public final AbstractClassTypeConstructor owner;

    @Override
    public final Object invoke(Object p1) {
        // An argument that is not a TypeRef fails this cast with ClassCastException.
        TypeRef typeRef = (TypeRef) p1;
        AbstractClassTypeConstructor abstractClasTypeConst = this.owner;
        CommonUtils3.requireNonNullParameter(abstractClasTypeConst, "this$0");
        CommonUtils3.requireNonNullParameter(typeRef, "it");
        // Each received type reference is recorded as a supertype of the owner, then unit is
        // returned.
        abstractClasTypeConst.addSupertype(typeRef);
        return UnitValue2.INSTANCE;
    }
}
