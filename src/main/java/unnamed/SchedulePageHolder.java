package unnamed;

/**
 * Holds one ScheduleListPageFragment, fixed at construction and never reassigned.
 */
public class SchedulePageHolder {
    public final ScheduleListPageFragment state;

    public SchedulePageHolder(ScheduleListPageFragment state) {
        this.state = state;
    }
}
