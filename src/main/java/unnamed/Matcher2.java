/*
 * Declares a test of one actual argument together with an accessor for a value.
 */
package unnamed;

public interface Matcher2 {
    boolean matches(Object actualArgument);

    Object getValue();
}
