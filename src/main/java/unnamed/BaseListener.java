/*
 * Abstract base that implements UtilsContract and adds no members.
 */
package unnamed;

public abstract class BaseListener implements UtilsContract {
}
