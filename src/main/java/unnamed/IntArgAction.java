/*
 * Holds an int and a mode and, when applied, passes the int to a ListCallback. Modes 0, 2 and 4
 * call onPrimary; modes 1, 3 and every other value call onSecondary.
 */
package unnamed;

public final class IntArgAction implements ListenerConsumer {

    public final int mode;

    public final int value;

    /**
     * The arguments come in the order value, then mode.
     */
    public IntArgAction(int value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    /**
     * The target must be a ListCallback, or the cast throws ClassCastException. For example, mode
     * 5 or -1 falls to default and calls onSecondary.
     */
    @Override
    public final void applyTo(Object obj) {
        int mode = this.mode;
        ListCallback listCallback = (ListCallback) obj;
        switch (mode) {
            case 0:
                listCallback.onPrimary(value);
                break;
            case 1:
                listCallback.onSecondary(value);
                break;
            case 2:
                listCallback.onPrimary(value);
                break;
            case 3:
                listCallback.onSecondary(value);
                break;
            case 4:
                listCallback.onPrimary(value);
                break;
            default:
                listCallback.onSecondary(value);
                break;
        }
    }
}
