/*
 * Declares accessors for a toolbar state, typed as KotlinType, and route information.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface NavigationSource {
	KotlinType getToolbarState();
	RouteInfo getRouteInfo();
}
