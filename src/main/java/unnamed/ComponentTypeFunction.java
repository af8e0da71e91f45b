/*
 * A singleton function object that takes a Class, throws for a null argument, and returns its
 * component type, which is null for non-array classes.
 */
package unnamed;

public final class ComponentTypeFunction extends bl2 implements ElementContext {
    /**
     * Passes arity 1, Class as owner, and the method name and JVM signature to bl2.
     */
    public static final ComponentTypeFunction INSTANCE = new ComponentTypeFunction(1, Class.class, "getComponentType", "getComponentType()Ljava/lang/Class;", 0);

    @Override
    public final Object invoke(Object obj) {
        Class p0 = (Class) obj;
        CommonUtils3.requireNonNullParameter(p0, "p0");
        return p0.getComponentType();
    }

    public ComponentTypeFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
