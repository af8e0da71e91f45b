/*
 * Holds the element type of an array type; the parent gets null, and a null element type is
 * rejected.
 */
package unnamed;


import kotlin.jvm.internal.Intrinsics;
public final class ArrayJavaType extends BaseViewModelHolder {

    public final BaseViewModelHolder elementType;

    public ArrayJavaType(BaseViewModelHolder elementType) {
        super(null);
        Intrinsics.checkNotNullParameter(elementType, "elementType");
        this.elementType = elementType;
    }
}
