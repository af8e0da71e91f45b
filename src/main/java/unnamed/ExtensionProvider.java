/*
 * Interface that extends LifecycleListener and declares no members of its own.
 */
package unnamed;

public interface ExtensionProvider extends LifecycleListener {
}
