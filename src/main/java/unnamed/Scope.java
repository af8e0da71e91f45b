/*
 * Interface that adds no members to NamedResolver.
 */
package unnamed;

public interface Scope extends NamedResolver {
}
