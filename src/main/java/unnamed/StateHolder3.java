package unnamed;

/**
 * Holds one ViewState3, fixed at construction and never reassigned.
 */
public class StateHolder3 {
    public final ViewState3 state;

    public StateHolder3(ViewState3 state) {
        this.state = state;
    }
}
