/*
 * Wraps a reflected constructor as a member element. It exposes the raw member and turns the
 * constructor's generic type variables into wrapper objects.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Member;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;

public final class ReflectConstructor extends ReflectMemberBase implements ConstructorElement {
    public final Constructor constructor;

    public ReflectConstructor(Constructor<?> constructor) {
        CommonUtils3.requireNonNullParameter(constructor, "member");
        this.constructor = constructor;
    }

    @Override
    public final Member getMember() {
        return this.constructor;
    }

    @Override
    public final ArrayList getTypeParameters() {
        TypeVariable[] typeParameters = this.constructor.getTypeParameters();
        CommonUtils3.requireNonNullNamed(typeParameters, "getTypeParameters(...)");
        // Presized to the array length; there is one ReflectTypeParameter per variable in
        // declaration order, and a non-generic constructor yields an empty list.
        ArrayList arrayList = new ArrayList(typeParameters.length);
        for (TypeVariable typeVariable : typeParameters) {
            arrayList.add(new ReflectTypeParameter(typeVariable));
        }
        return arrayList;
    }
}
