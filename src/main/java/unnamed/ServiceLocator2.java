/*
 * Lookup interface keyed by Class, giving one instance, a Set of all instances, eager or lazy
 * providers, and the scope.
 */
package unnamed;

import java.util.Set;

public interface ServiceLocator2 {

    Object get(Class svcClass);

    Set getAllOf(Class svcClass);

    ValueProvider2 providerOf(Class svcClass);

    ValueProvider2 lazyProviderOf(Class svcClass);

    ServiceScope getScope();
}
