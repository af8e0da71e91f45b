/*
 * Interface that inherits EventCallback unchanged and declares no members of its own.
 */
package unnamed;

public interface BaseEventListener extends EventCallback {
}
