/*
 * Value holder for a method signature made of a return type, value parameters, type parameters and
 * errors, with equality, hashing and text built from those four fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class MethodSignatureData {
    public final KotlinType returnType;
    public final List valueParameters;
    public final ArrayList typeParameters;
    public final List errors;

    public MethodSignatureData(KotlinType returnType, List valueParameters, ArrayList typeParameters, List errors) {
        this.returnType = returnType;
        this.valueParameters = valueParameters;
        this.typeParameters = typeParameters;
        this.errors = errors;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MethodSignatureData)) return false;
        
        MethodSignatureData other = (MethodSignatureData) o;
        
        // returnType and the three lists are dereferenced directly, so none of them may be null
        // when equals or hashCode runs.
        if (!this.returnType.equals(other.returnType)) return false;
        // the receiver type is always null
        if (!CommonUtils3.equalsNullSafe(null, null)) return false;
        // List equality depends on order, so the same parameters given in a different order make
        // two signatures unequal.
        if (!this.valueParameters.equals(other.valueParameters)) return false;
        if (!this.typeParameters.equals(other.typeParameters)) return false;
        if (!this.errors.equals(other.errors)) return false;
        
        return true;
    }

    @Override
    public final int hashCode() {
        // the null receiver type adds nothing, hence 31 * 31
        int h = this.returnType.hashCode() * 961;
        // Fields are folded in the same order that equals compares them, each hash added to the
        // running value before it is multiplied by 31.
        h = (valueParameters.hashCode() + h) * 31;
        h = HashCodeHelper.mixBoolean((typeParameters.hashCode() + h) * 31, 31, false);
        return errors.hashCode() + h;
    }

    @Override
    public final String toString() {
        // The text reports a null receiver type and false for stable parameter names, and neither
        // value is stored in a field.
        return "MethodSignatureData(returnType=" + returnType + ", receiverType=null, valueParameters=" + valueParameters + ", typeParameters=" + typeParameters + ", hasStableParameterNames=false, errors=" + errors + ')';
    }
}
