/*
 * Single-method contract through which an implementer is given a Cancelable via setCancellable.
 */
package unnamed;

public interface CancelHandler {
    void setCancellable(Cancelable cancelable);
}
