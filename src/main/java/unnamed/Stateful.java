/*
 * Contract for objects that hold an int-array state, report whether a new state changed them, and
 * can skip straight to their current state.
 */
package unnamed;

public interface Stateful {
    void jumpToCurrentState();

    int[] getState();

    boolean onStateChange(int[] state);
}
