/*
 * Class id for KFunction in the KnownPackageNames.reflect package, shared as one static instance.
 */
package unnamed;

public final class KFunctionType extends FunctionClassId {
    public final static KFunctionType kFunctionType = new KFunctionType(KnownPackageNames.reflect, "KFunction");

    public KFunctionType(ElementKey packageFqName, String className) {
        super(packageFqName, className);
    }
}
