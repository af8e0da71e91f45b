/*
 * Controller whose createNavigator returns a new NavigatorImpl bound to this instance, typed as
 * Releasable.
 */
package unnamed;

// 导航提供者
public final class NavigatorProvider extends InputViewController {

    // 创建导航
    public final Releasable createNavigator() {
        return new NavigatorImpl(this);
    }
}
