/*
 * An empty abstract subclass of BaseTask that declares no members.
 */
package unnamed;

public abstract class AbstractBaseTask extends BaseTask {
}
