package unnamed;

/**
 * Supplies both the toolbar state and the route info from one source.
 */
public interface NavigationSource {
	TypeRef getToolbarState();
	RouteInfo getRouteInfo();
}
