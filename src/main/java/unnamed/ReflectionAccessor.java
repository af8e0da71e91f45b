/*
 * Base for reflective member references. The shorter constructor binds Singleton.INSTANCE as
 * receiver, while the other takes an explicit receiver; all other arguments pass through
 * unchanged.
 */
package unnamed;

public abstract class ReflectionAccessor extends MemberReference {
    public ReflectionAccessor(int argumentCount, Class<?> clazz, String name, String signature, int flags) {
        super(argumentCount, Singleton.INSTANCE, clazz, name, signature, flags);
    }

    public ReflectionAccessor(int argumentCount, Object receiver, Class<?> clazz, String name, String signature, int flags) {
        super(argumentCount, receiver, clazz, name, signature, flags);
    }
}
