/*
 * Concrete ResolveCallback that adds nothing to its parent's behaviour.
 */
package unnamed;

public final class DefaultResolveCallback extends ResolveCallback {
}
