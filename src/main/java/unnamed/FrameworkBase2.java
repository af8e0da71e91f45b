/*
 * Abstract subtype of AbstractRequestHandler that declares no members of its own.
 */
package unnamed;

public abstract class FrameworkBase2 extends AbstractRequestHandler {
}
