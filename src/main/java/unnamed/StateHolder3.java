package unnamed;

/**
 * Holds one ScheduleListPageFragment, fixed at construction and never reassigned.
 */
public class StateHolder3 {
    public final ScheduleListPageFragment state;

    public StateHolder3(ScheduleListPageFragment state) {
        this.state = state;
    }
}
