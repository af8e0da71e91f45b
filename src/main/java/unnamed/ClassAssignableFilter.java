/*
 * Matches a class when it equals the configured class or is a subclass or implementor of it.
 */
package unnamed;

public final class ClassAssignableFilter extends ClassFilter {
    private static final long serialVersionUID = 1;
    private final Class<?> _view;

    public ClassAssignableFilter(Class cls) {
        this._view = cls;
    }

    @Override
    public final boolean matchesType(Class cls) {
        Class<?> cls2 = this._view;
        return cls == cls2 || cls2.isAssignableFrom(cls);
    }
}
