/*
 * Abstract checked exception base with only a serialization version id.
 */
package unnamed;

public abstract class BaseFailureException extends Exception {
    private static final long serialVersionUID = 8881893724388807504L;
}
