package unnamed;

/**
 * A ScheduleSource that also hands out its window host.
 */
public interface WindowHostProvider extends ScheduleSource {
    TypeRef getWindowHost();
}
