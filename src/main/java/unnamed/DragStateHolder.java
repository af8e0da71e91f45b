package unnamed;

/**
 * The drag in progress over the hot area: state is its id, 0 while nothing is dragged.
 */
public final class DragStateHolder {
    public static int state;

    private DragStateHolder() {
    }
}
