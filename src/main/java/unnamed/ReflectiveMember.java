/*
 * Base for wrappers around a reflective method or constructor that record its generic return type
 * and the parameter types a caller must supply. When a receiver class is given it is placed first
 * in that list, so instance calls take the target object as argument zero, which checkReceiver
 * checks. invokeWithArgs only checks the argument count through
 * CryptoUtilsLibraryCopies.checkArgCount.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class ReflectiveMember implements MemberParameters {
    public static final int NONE = 0;
    public final AccessibleObject member;
    public final Type genericReturnType;
    public final Class declaringClass;
    public final List parameterTypes;

    public ReflectiveMember(Member member, Type type, Class cls, Type[] typeArr) {
        List parameterList;
        this.member = (AccessibleObject) member;
        this.genericReturnType = type;
        this.declaringClass = cls;
        if (cls != null) {
            // The receiver class becomes the first parameter type
            ItemRegistry itemRegistry = new ItemRegistry(2);
            itemRegistry.add(cls);
            itemRegistry.addAll(typeArr);
            ArrayList items = itemRegistry.items;
            // For example, receiver Foo with declared types (int, String) gives [Foo, int,
            // String].
            parameterList = ListUtils.listOf(items.toArray(new Type[items.size()]));
        } else {
            // With no receiver class, the list holds only the declared parameter types.
            parameterList = ArgsUtil.toList(typeArr);
        }
        this.parameterTypes = parameterList;
    }

    public final void checkReceiver(Object obj) {
        // Rejects a null receiver or one that is not an instance of the member's own declaring
        // class, which is checked here rather than the declaringClass field.
        if (obj == null || !((Member) this.member).getDeclaringClass().isInstance(obj)) {
            throw new IllegalArgumentException("An object member requires the object instance passed as the first argument.");
        }
    }

    @Override // unnamed.MemberParameters
    public final Member getMember() {
        return (Member) this.member;
    }

    @Override // unnamed.MemberParameters
    public final List getParameterTypes() {
        return this.parameterTypes;
    }

    @Override // unnamed.MemberParameters
    public final Type getReturnType() {
        return this.genericReturnType;
    }

    public void invokeWithArgs(Object[] objArr) {
        CryptoUtilsLibraryCopies.checkArgCount(this, objArr);
    }

    static {
        new ReflectiveMemberCompanion(null);
    }
}
