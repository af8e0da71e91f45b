/*
 * Named resolver that also exposes an annotation source through getProvider.
 */
package unnamed;

public interface ProviderSource extends NamedResolver { AnnotationSource getProvider(); }
