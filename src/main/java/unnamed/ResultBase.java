/*
 * Abstract BaseSerializer subtype that declares no members of its own.
 */
package unnamed;

public abstract class ResultBase extends BaseSerializer {
}
