/*
 * Abstract base that implements TaskContract and declares no fields or methods itself.
 */
package unnamed;

public abstract class AbstractTaskBase2 implements TaskContract {
}
