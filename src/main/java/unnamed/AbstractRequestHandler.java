/*
 * An empty abstract subclass of BaseRequestHandler that declares no members.
 */
package unnamed;

public abstract class AbstractRequestHandler extends BaseRequestHandler {
}
