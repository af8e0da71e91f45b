/*
 * Abstract AbstractKeySpec subtype that declares no members of its own.
 */
package unnamed;

public abstract class ConfigTaskBase extends AbstractKeySpec {
}
