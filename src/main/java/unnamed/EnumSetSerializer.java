/*
 * Writes an EnumSet as its elements in the set's iteration order, one element serializer call
 * each. e wraps the elements between the generator's t0 and O calls, unless the single-element
 * unwrap rule applies. C holds the element loop used by both paths of e and by A. B builds a copy
 * through the copying constructor, carrying a property, a type serializer, an element serializer
 * and an unwrap flag.
 */
package unnamed;

import java.util.EnumSet;
import java.util.Iterator;

public class EnumSetSerializer extends kk {
    public EnumSetSerializer(hi3 elementType) {
        super(EnumSet.class, elementType, true, null, null);
    }

    @Override
    public final void A(Object obj, nl3 gen, jm6 ctxt) {
        C((EnumSet) obj, gen, ctxt);
    }

    @Override
    public final kk B(sv property, kq7 typeSerializer, mn3 elementSerializer, Boolean unwrapSingle) {
        return new EnumSetSerializer(this, property, typeSerializer, elementSerializer, unwrapSingle);
    }

    public EnumSetSerializer(kk src, sv property, kq7 typeSerializer, mn3 elementSerializer, Boolean unwrapSingle) {
        super(src, property, typeSerializer, elementSerializer, unwrapSingle);
    }

    public final void C(EnumSet enumSet, nl3 gen, jm6 ctxt) {
        // A looked-up serializer stays in this local, not the field, so every call to C looks it
        // up again.
        mn3 serializer = this._elementSerializer;
        Iterator<Enum> it = enumSet.iterator();
        while (it.hasNext()) {
            Enum<?> next = it.next();
            // resolve the element serializer lazily from the first element's enum type
            if (serializer == null) {
                serializer = ctxt.I(next.getDeclaringClass(), this._property);
            }
            serializer.e(next, gen, ctxt);
        }
    }

    @Override
    public final boolean c(jm6 ctxt, Object obj) {
        // Only an empty set makes c return true.
        return ((EnumSet) obj).isEmpty();
    }

    @Override
    public final void e(Object obj, nl3 gen, jm6 ctxt) {
        EnumSet enumSet = (EnumSet) obj;
        int size = enumSet.size();
        // Unwraps only for size 1, when the flag is TRUE, or when it is null and the context
        // feature is on; with FALSE, {RED} stays wrapped.
        if (size == 1 && ((this._unwrapSingle == null && ctxt.V(yl6.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED)) || this._unwrapSingle == Boolean.TRUE)) {
            C(enumSet, gen, ctxt);
            return;
        }
        gen.t0(size, enumSet);
        C(enumSet, gen, ctxt);
        gen.O();
    }

    @Override
    public final wy0 w(kq7 typeSerializer) {
        // The type serializer argument is ignored and the same instance is returned.
        return this;
    }
}
