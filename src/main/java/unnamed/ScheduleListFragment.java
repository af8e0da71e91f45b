package unnamed;

/**
 * Marks the fragments that show a list page of memories (the main list, a folder, a collection,
 * the schedule list); callers find them by tag and test for this type.
 */
public interface ScheduleListFragment {
}
