/*
 * Filter that accepts a class when it is, extends or implements any class in the array given at
 * construction. An empty array accepts nothing.
 */
package unnamed;

public final class ViewClassFilter extends ClassFilterBase {
    private static final long serialVersionUID = 1L;
    private final Class<?>[] _views;

    public ViewClassFilter(Class<?>[] views) {
        this._views = views;
    }

    @Override
    public final boolean matchesAnyView(Class<?> viewClass) {
        for (int i = 0; i < this._views.length; ++i) {
            Class view = this._views[i];
            if (viewClass == view || view.isAssignableFrom(viewClass)) {
                return true;
            }
        }
        return false;
    }
}
